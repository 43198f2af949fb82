package fabric.example;

import net.minecraft.class_4003;
import net.minecraft.class_638;

import pigcart.particlerain.particle.RippleParticle;

/**
 * Plays the game's part under the loader stand-in: moves a Particle Rain ripple and a plain sprite
 * particle, and prints where each ends up.
 */
public final class FabricExample {
    public static void main(String[] args) {
        class_638 world = new class_638();
        class_4003 ripple = new RippleParticle(world, 0, 64, 0);
        // The empty anonymous subclass adds no override, so this particle shows the unmodified
        // move next to the ripple's.
        class_4003 plain = new class_4003(world, 0, 64, 0) {
        };
        for (class_4003 particle : new class_4003[]{ripple, plain}) {
            // Both get the same move. The ripple should print its spawn point, (0, 64, 0).
            particle.method_3069(0.5, -1, 0.25);
            System.out.printf("%s at (%s, %s, %s)%n", particle == ripple ? "ripple" : "plain particle",
                    particle.x, particle.y, particle.z);
        }
    }
}
