package forge.weather;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Plays the game's part under the loader stand-in, with Particle Rain 2.x: rain and snow of Particle
 * Rain and rain of its Forge port fall onto a tilted ship with water on its deck; prints the ripples
 * and splashes created, and whether the snow is still visible.
 */
public final class ForgeExample {
    public static void main(String[] args) {
        ClientLevel level = Weather.shipLevel(true);
        // Index 0 is Particle Rain and index 1 is its Forge port. The three start points share one
        // height and differ by 2 in z, so each lands on its own spot of the deck.
        Weather.Build particleRain = Weather.BUILDS.get(0);
        Particle[] falling = {
                Weather.spawn(particleRain.rain(), level, Weather.onShip(1003.5, 74.2, 1000.5)),
                Weather.spawn(particleRain.snow(), level, Weather.onShip(1003.5, 74.2, 998.5)),
                Weather.spawn(Weather.BUILDS.get(1).rain(), level, Weather.onShip(1003.5, 74.2, 1002.5))};
        for (int tick = 0; tick < 8; tick++) {
            for (Particle particle : falling) {
                if (particle.isAlive()) {
                    // Velocity is set before every tick, so each particle falls 2 straight down
                    // whatever earlier ticks did to it.
                    particle.setVelocity(0, -2, 0);
                    Weather.tick(particle);
                }
            }
        }
        for (Particle created : Weather.created()) {
            // Ripples are told from splashes by simple class name, which covers both builds.
            boolean ripple = created.getClass().getSimpleName().equals("RippleParticle");
            System.out.print((ripple ? "ripple" : "splash") + " at " + format(created.position()));
            System.out.println(ripple ? ", quad normal " + format(Weather.quadNormal(created)) : "");
        }
        // falling[1] is Particle Rain's snow.
        System.out.println("Particle Rain's snow visible: " + !Weather.render(falling[1]).isEmpty());
    }

    private static String format(Vec3 vector) {
        return String.format("(%.2f, %.2f, %.2f)", vector.f_82479_, vector.f_82480_, vector.f_82481_);
    }

    private static String format(Vector3f vector) {
        return format(new Vec3(vector.x, vector.y, vector.z));
    }
}
