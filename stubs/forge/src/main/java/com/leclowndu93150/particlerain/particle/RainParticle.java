/*
 * Stand-in for Particle Rain's Forge port's RainParticle: once on the ground or in fluid it is removed, with a ripple
 * on water when ripples are on, else a splash when splashes are on.
 */
package com.leclowndu93150.particlerain.particle;

import com.leclowndu93150.particlerain.ParticleRainClient;
import com.leclowndu93150.particlerain.ParticleRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.material.Fluids;

public class RainParticle extends WeatherParticle {
    public RainParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void tick() {
        super.tick();
        if (f_107218_ || !f_107208_.m_6425_(pos).m_76178_()) {
            m_107274_();
            if (ParticleRainClient.config.doRippleParticles && f_107208_.m_6425_(pos).m_164512_(Fluids.f_76193_)) {
                Minecraft.m_91087_().f_91061_.m_107370_(ParticleRegistry.RIPPLE.get(), f_107212_, pos.m_123342_() + 1, f_107214_, 0, 0, 0);
            } else if (ParticleRainClient.config.doSplashParticles) {
                Minecraft.m_91087_().f_91061_.m_107370_(ParticleTypes.f_123761_, f_107212_, f_107213_, f_107214_, 0, 0, 0);
            }
        }
    }
}
