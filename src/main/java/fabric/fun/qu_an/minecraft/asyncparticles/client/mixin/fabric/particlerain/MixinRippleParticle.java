/*
 * Merges into RippleParticle a do-nothing override of the inherited method_3069 and makes it
 * implement ParticleRainAddon. Extending class_4003 is what lets that override compile against the
 * target's superclass.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain;

import fabric.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.ParticleRainAddon;

import net.minecraft.class_4003;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;

import pigcart.particlerain.particle.RippleParticle;

@SuppressWarnings("ConstantConditions")
@Mixin(RippleParticle.class)
public abstract class MixinRippleParticle extends class_4003 implements ParticleRainAddon {


    /**
     * Exists only so the class compiles against the superclass constructor; Mixin does not copy it
     * into RippleParticle.
     */
    protected MixinRippleParticle(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    // No-op: the particle is not moved
    @Override
    public void method_3069(double dx, double dy, double dz) {
    }

}
