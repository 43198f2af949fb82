/* Stand-in for Minecraft's ParticleTypes (SRG names): the splash. */
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123761_ = new SimpleParticleType();
}
