/*
 * Checks, for each build, that snow meeting the tilted ship stops short of a full fall and draws
 * nothing, and that snow over the plain floor draws one quad until a landing move, after which it
 * draws nothing.
 */
package forge.weather;

import static forge.weather.Weather.onShip;
import static forge.weather.Weather.render;
import static forge.weather.Weather.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.particle.Particle;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class SnowParticleTest {
    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void stoppedByTheShipAndHidden(Weather.Build build) {
        // In ship space, y 69 is four units above the deck top at 65.
        Particle snow = spawn(build.snow(), Weather.shipLevel(false), onShip(1000.5, 69, 1000.5));
        double startY = snow.position().f_82480_;
        snow.m_6257_(0, -2, 0);
        assertTrue(snow.position().f_82480_ > startY - 2);
        assertTrue(render(snow).isEmpty());
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void landingOnTheWorldHides(Weather.Build build) {
        Particle snow = build.snow().spawn(Weather.floorLevel(), 0.5, 61.5, 0.5);
        // Four vertex positions make one quad, drawn before any landing.
        assertEquals(4, render(snow).size());
        snow.m_6257_(0, -1, 0);
        assertEquals(61, snow.position().f_82480_, 1e-9);
        assertTrue(render(snow).isEmpty());
    }
}
