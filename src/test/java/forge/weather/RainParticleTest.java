/*
 * Checks the rain of every build from Weather.builds against a ship with a tilted deck and against
 * a plain floor. On water, rain makes one ripple lying flat on the deck, plus one splash when the
 * weather flag is on. A dry deck gives only a splash, and the build's switch can suppress both.
 * Away from ships, plain world collision applies, and horizontal drift scales by the share of the
 * fall that is left.
 */
package forge.weather;

import static forge.weather.Weather.created;
import static forge.weather.Weather.onShip;
import static forge.weather.Weather.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forge.fun.qu_an.minecraft.asyncparticles.client.RippleParticleAddon;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4d;
import org.joml.Vector3d;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class RainParticleTest {
    /** Falls 2 from 4 above the deck top, in the ship's space, and returns the rain. */
    private static Particle fallOntoDeck(Weather.Build build, ClientLevel level) {
        Particle rain = spawn(build.rain(), level, onShip(1000.5, 69, 1000.5));
        double startY = rain.position().f_82480_;
        rain.m_6257_(0, -2, 0);
        // Both bounds matter: the deck must cut the fall, and the rain must still have moved down.
        assertTrue(rain.position().f_82480_ > startY - 2 && rain.position().f_82480_ < startY);
        return rain;
    }

    private static List<Particle> ripples() {
        // Ripples are the created particles that carry the ripple addon interface; everything else
        // created counts as a splash.
        return created().stream().filter(particle -> particle instanceof RippleParticleAddon).toList();
    }

    private static long splashes() {
        return created().stream().filter(particle -> !(particle instanceof RippleParticleAddon)).count();
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void onWaterARippleFacingTheDeckAndASplash(Weather.Build build) {
        fallOntoDeck(build, Weather.shipLevel(true));
        assertEquals(1, ripples().size());
        Vec3 at = ripples().get(0).position();
        // The inverse of SHIP_TO_WORLD takes the ripple back into ship space, where it must sit at
        // y 66.
        Vector3d inShip = Weather.SHIP_TO_WORLD.invert(new Matrix4d()).transformPosition(new Vector3d(at.f_82479_, at.f_82480_, at.f_82481_));
        assertEquals(66, inShip.y, 1e-6);
        // For unit vectors, a dot product above 0.999 keeps the quad normal within about 2.6
        // degrees of the deck normal.
        assertTrue(Weather.quadNormal(ripples().get(0)).dot(Weather.DECK_NORMAL) > 0.999);
        assertEquals(1, splashes());

        ClientLevel calm = Weather.shipLevel(true);
        // With the weather flag off, a ripple still forms but no splash does.
        calm.weatherFlag = false;
        fallOntoDeck(build, calm);
        assertEquals(1, ripples().size());
        assertEquals(0, splashes());
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void onADryDeckOnlyASplash(Weather.Build build) {
        fallOntoDeck(build, Weather.shipLevel(false));
        assertEquals(0, ripples().size());
        assertEquals(1, splashes());
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void withRipplesOffWaterGivesNothing(Weather.Build build) {
        ClientLevel level = Weather.shipLevel(true);
        // With the build's switch set this way, a fall onto water creates neither a ripple nor a
        // splash.
        build.ripplesAndSplashes().accept(false, true);
        fallOntoDeck(build, level);
        assertTrue(created().isEmpty());
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void withNoShipPlainWorldCollision(Weather.Build build) {
        Particle rain = build.rain().spawn(Weather.floorLevel(), 0.5, 63, 0.5);
        rain.m_6257_(0, -2, 0);
        // The fall of 2 from 63 stops at 61.9 with no ship involved, and nothing is created.
        assertEquals(61.9, rain.position().f_82480_, 1e-9);
        assertTrue(created().isEmpty());
    }

    /** The fall of 2 is cut to 1.1, so a drift either way shrinks to 0.55 of itself. */
    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void driftShrinksWithTheFallEitherWay(Weather.Build build) {
        for (double drift : new double[]{0.4, -0.4}) {
            Particle rain = build.rain().spawn(Weather.floorLevel(), 0.5, 63, 0.5);
            rain.m_6257_(drift, -2, drift);
            // For a drift of 0.4, x ends at 0.5 + 0.22 = 0.72; for -0.4, it ends at 0.28. The same
            // holds for z.
            assertEquals(0.5 + drift * 0.55, rain.position().f_82479_, 1e-9);
            assertEquals(0.5 + drift * 0.55, rain.position().f_82481_, 1e-9);
        }
    }
}
