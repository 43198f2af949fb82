/* Stand-in for the Forge port of Particle Rain's particle registry: the ripple type, with its provider. */
package com.leclowndu93150.particlerain;

import com.leclowndu93150.particlerain.particle.RippleParticle;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;

public class ParticleRegistry {
    private static final SimpleParticleType RIPPLE_TYPE = new SimpleParticleType();
    public static final Supplier<SimpleParticleType> RIPPLE = () -> RIPPLE_TYPE;

    static {
        Minecraft.m_91087_().f_91061_.register(RIPPLE_TYPE, RippleParticle::new);
    }
}
