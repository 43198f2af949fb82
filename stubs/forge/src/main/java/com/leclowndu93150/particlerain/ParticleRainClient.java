/* Stand-in for the Forge port of Particle Rain: its settings. */
package com.leclowndu93150.particlerain;

public class ParticleRainClient {
    public static final Config config = new Config();

    public static class Config {
        public boolean doRippleParticles = true;
        public boolean doSplashParticles = true;
    }
}
