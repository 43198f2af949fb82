/* Stand-in for Particle Rain's client entry: its settings and the ripple type, with its provider. */
package pigcart.particlerain;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;

import pigcart.particlerain.particle.RippleParticle;

public class ParticleRainClient {
    public static final Config config = new Config();
    public static final SimpleParticleType RIPPLE_2 = new SimpleParticleType();

    static {
        Minecraft.m_91087_().f_91061_.register(RIPPLE_2, RippleParticle::new);
    }

    public static class Config {
        public boolean doRippleParticles = true;
        public boolean doSplashParticles = true;
    }
}
