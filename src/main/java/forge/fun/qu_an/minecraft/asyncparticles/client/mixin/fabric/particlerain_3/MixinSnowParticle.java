/*
 * Mixes into Particle Rain's SnowParticle through MixinWeatherParticle, which holds the weather
 * AABB and the invisible flag. After construction it calls m_107250_ with 3.8 by 3.8. After each
 * tick it hides the particle when the fluid at pos fails m_76178_. Its m_6257_ override runs
 * motion through ParticleRainAddon.Type.SNOW.collide and then Entity.m_198894_. It moves the
 * weather AABB in step with the main box. It hides the particle once vertical motion is cut or
 * fully stopped.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain_3;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.ParticleRainAddon;

import java.util.Collections;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pigcart.particlerain.particle.SnowParticle;

@Mixin(SnowParticle.class)
public abstract class MixinSnowParticle extends MixinWeatherParticle {
    protected MixinSnowParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        if (!f_107208_.m_6425_(pos).m_76178_()) {
            asyncparticles$setInvisible(true);
        }
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        m_107250_(3.8F, 3.8F);
    }

    @Override
    public void m_6257_(double dx, double dy, double dz) {
        // Once f_107205_ is set below, every later call returns at once, so a stopped flake never
        // moves again.
        if (f_107205_)
            return;
        double originalX = dx;
        double originalY = dy;
        double originalZ = dz;

        if (f_107219_ && (dx != 0.0 || dy != 0.0 || dz != 0.0)) {
            // The collision work runs only for nonzero motion whose squared length is below
            // f_197408_. Faster motion is applied unchecked.
            if (dx * dx + dy * dy + dz * dz < f_197408_) {
                Vec3 originalMotion = new Vec3(dx, dy, dz);
                Vec3 apply = ParticleRainAddon.Type.SNOW.collide(f_107208_, new Vec3(f_107212_, f_107213_, f_107214_), originalMotion, asyncparticles$getWeatherAABB());
                // A null result from collide hides the particle and calls m_107274_ before any
                // movement happens.
                if (apply == null) {
                    asyncparticles$setInvisible(true);
                    m_107274_();
                    return;
                }
                // The entity argument is null. The box from m_107277_ goes through m_82377_ with
                // 1.3 on the y axis.
                Vec3 motion = Entity.m_198894_(null, apply, this.m_107277_().m_82377_(0.0, 1.3, 0.0), this.f_107208_, Collections.emptyList());
                // This branch runs when collide left the motion unchanged or the second check
                // changed it; otherwise collide's result is used as is.
                if (apply.equals(originalMotion) || !motion.equals(apply)) {
                    // Scale horizontal motion by how much the vertical motion was cut
                    double ratio = Math.abs(motion.f_82480_ / originalY);
                    dx = originalX * ratio;
                    dy = motion.f_82480_;
                    dz = originalZ * ratio;
                    if (Math.abs(dx) > Math.abs(motion.f_82479_)) {
                        dx = motion.f_82479_;
                    }

                    if (Math.abs(dz) > Math.abs(motion.f_82481_)) {
                        dz = motion.f_82481_;
                    }
                } else {
                    dx = apply.f_82479_;
                    dy = apply.f_82480_;
                    dz = apply.f_82481_;
                }
            }
        }

        if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
            // Both boxes shift by the same delta so the weather AABB stays aligned with the main
            // box.
            asyncparticles$setWeatherAABB(asyncparticles$getWeatherAABB().m_82386_(dx, dy, dz));
            m_107259_(m_107277_().m_82386_(dx, dy, dz));
            m_107275_();
        }

        // Example: originalY = -0.2 clipped to dy = 0 sets f_107205_. A request already below
        // 1.0E-5 never does.
        if (Math.abs(originalY) >= 1.0E-5F && Math.abs(dy) < 1.0E-5F) {
            f_107205_ = true;
            asyncparticles$setInvisible(true);
        }

        // This is recomputed each call, so f_107218_ clears again once falling motion is no longer
        // cut.
        if (originalY != dy && originalY < 0) {
            f_107218_ = true;
            asyncparticles$setInvisible(true);
        } else {
            f_107218_ = false;
        }

        // The stored velocity on an axis is zeroed only when collision changed that axis.
        if (originalX != dx) {
            f_107215_ = 0.0;
        }

        if (originalZ != dz) {
            f_107217_ = 0.0;
        }
    }
}
