/*
 * Checks, for each build, the box a weather particle keeps around its spawn and how deep its tick
 * looks, that meeting the ship removes and hides it, and that world blocks stop both its fall and
 * its sideways move.
 */
package forge.weather;

import static forge.weather.Weather.field;
import static forge.weather.Weather.onShip;
import static forge.weather.Weather.render;
import static forge.weather.Weather.spawn;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class WeatherParticleTest {
    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void boxAroundSpawnAndTickLooksDeeper(Weather.Build build) {
        Particle particle = build.weather().spawn(Weather.level(), 0.5, 64.5, 0.5);
        AABB box = field(particle, "asyncparticles$weathersAABB");
        // Each bound lies 1.9 from the spawn point (0.5, 64.5, 0.5); for example, 0.5 - 1.9 = -1.4
        // and 64.5 + 1.9 = 66.4.
        assertArrayEquals(new double[]{-1.4, 62.6, -1.4, 2.4, 66.4, 2.4},
                new double[]{box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_}, 1e-9);
        Weather.tick(particle);
        // The forge stub's tick on its own would give block y 64 (from 64.5 - 0.2), so 62 is two
        // blocks lower.
        assertEquals(new BlockPos(0, 62, 0), field(particle, "pos"));
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void meetingAShipHidesAndRemoves(Weather.Build build) {
        // The particle starts just above the ship's box, whose top is y 66 in ship space, so a 0.1
        // fall must already count as meeting the ship.
        Particle particle = spawn(build.weather(), Weather.shipLevel(false), onShip(1000.5, 67, 1000.5));
        particle.m_6257_(0, -0.1, 0);
        assertFalse(particle.isAlive());
        assertTrue(render(particle).isEmpty());
    }

    @ParameterizedTest
    @MethodSource("forge.weather.Weather#builds")
    void collidesWithTheWorld(Weather.Build build) {
        ClientLevel level = Weather.floorLevel();
        level.solidBlocks.add(new BlockPos(1, 60, 0));
        // The box bottom starts 0.3 above the floor top at 60, so the 0.5 fall is cut short there.
        Particle landing = build.weather().spawn(level, 0.5, 60.3, 0.5);
        landing.m_6257_(0, -0.5, 0);
        assertEquals(60, landing.position().f_82480_, 1e-9);
        assertTrue((boolean) field(landing, "f_107218_"));
        landing.m_6257_(0, -0.5, 0);
        assertTrue((boolean) field(landing, "f_107205_"));

        Particle blocked = build.weather().spawn(level, 0.7, 60.3, 0.5);
        blocked.setVelocity(0.5, 0, 0);
        blocked.m_6257_(0.5, 0, 0);
        // The box spans x 0.6 to 0.8, so the block at x 1 allows only 0.2 of the 0.5 move, which
        // puts the centre at 0.9.
        assertEquals(0.9, blocked.position().f_82479_, 1e-9);
        assertEquals(0.0, (double) field(blocked, "f_107215_"));
        assertEquals(4, render(blocked).size());
    }
}
