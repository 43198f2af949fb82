/*
 * Runs Particle Rain 3's snow against levels prepared by Weather. It checks the box size right
 * after construction and hiding once the snow sits in water. It also checks that a landing
 * shortens both the fall and the drift, and that a ship cuts the move before the world does.
 */
package forge.particlerain_3;

import static forge.weather.Weather.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import forge.weather.Weather;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import pigcart.particlerain.particle.SnowParticle;

/** Particle Rain 3's snow, in the launch with Particle Rain 3.x. */
class SnowParticleTest {
    @Test
    void sizedAtInitAndHiddenInFluid() {
        ClientLevel level = Weather.level();
        // The water block lies just below the spawn at y 61.5. Four render entries before the tick
        // and none after show that the tick hid the snow.
        level.waterBlocks.add(new BlockPos(0, 61, 0));
        SnowParticle snow = new SnowParticle(level, 0.5, 61.5, 0.5);
        AABB box = snow.m_107277_();
        assertEquals(3.8, box.f_82291_ - box.f_82288_, 1e-6);
        assertEquals(3.8, box.f_82292_ - box.f_82289_, 1e-6);
        assertEquals(4, render(snow).size());
        snow.tick();
        assertTrue(render(snow).isEmpty());
    }

    @Test
    void landingScalesHorizontalMotionByTheCutFallAndHides() {
        SnowParticle snow = new SnowParticle(Weather.floorLevel(), 0.5, 61.8, 0.5);
        // The fall of 1 from 61.8 is cut to 0.5, ending at 61.3. The drift of 0.4 scales by the
        // same 0.5 to 0.2, giving x 0.7. The comparison uses squared distance.
        snow.m_6257_(0.4, -1, 0);
        assertEquals(new Vec3(0.7, 61.3, 0.5).m_82557_(snow.position()), 0, 1e-12);
        assertTrue(render(snow).isEmpty());
    }

    @Test
    void shipsCutTheMoveFirst() {
        Vec3 start = Weather.onShip(1000.5, 69, 1000.5);
        SnowParticle snow = new SnowParticle(Weather.shipLevel(false), start.f_82479_, start.f_82480_, start.f_82481_);
        snow.m_6257_(0, -2, 0);
        // Ending above start minus 2 shows the ship shortened the fall; the snow is then hidden.
        assertTrue(snow.position().f_82480_ > start.f_82480_ - 2);
        assertTrue(render(snow).isEmpty());
    }
}
