package fabric.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

/**
 * Marks a Particle Rain particle that this mod has mixed into.
 */
public interface ParticleRainAddon {
}
