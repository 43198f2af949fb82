/*
 * Checks, for each build, that a ripple first faces straight up, then faces any normal set through
 * RippleParticleAddon, and that a move neither shifts nor removes it.
 */
package forge.weather;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forge.fun.qu_an.minecraft.asyncparticles.client.RippleParticleAddon;

import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class RippleParticleTest {
    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void facesTheNormalHandedInAndStaysPut(Weather.Build build) {
        Particle ripple = build.ripple().spawn(Weather.shipLevel(true), 0, 61, 0);
        // A dot product above 0.999 between unit vectors keeps the quad within about 2.6 degrees
        // of straight up.
        assertTrue(Weather.quadNormal(ripple).dot(new Vector3f(0, 1, 0)) > 0.999);
        ((RippleParticleAddon) ripple).asyncedParticles$setNormal(Weather.DECK_NORMAL);
        assertTrue(Weather.quadNormal(ripple).dot(Weather.DECK_NORMAL) > 0.999);
        // This move would shift a plain particle by (0.5, -1, 0.5), but the ripple must stay where
        // it spawned.
        ripple.m_6257_(0.5, -1, 0.5);
        assertEquals(new Vec3(0, 61, 0), ripple.position());
        assertTrue(ripple.isAlive());
    }
}
