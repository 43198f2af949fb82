/*
 * Checks that a Particle Rain ripple implements the addon marker and stays at its spawn point
 * after a move call.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

import pigcart.particlerain.particle.RippleParticle;

class RippleParticleTest {
    @Test
    void rippleNeverMoves() {
        RippleParticle ripple = new RippleParticle(new class_638(), 1, 64, 2);
        ripple.method_3069(0.5, -1, 0.5);
        assertInstanceOf(ParticleRainAddon.class, ripple);
        // Comparing the coordinates as one array reports all three values together when any of
        // them changed.
        assertArrayEquals(new double[]{1, 64, 2}, new double[]{ripple.x, ripple.y, ripple.z});
    }
}
