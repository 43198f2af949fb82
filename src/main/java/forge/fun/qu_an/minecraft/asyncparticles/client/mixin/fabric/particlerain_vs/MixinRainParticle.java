/*
 * Replaces the rain particle's move step so rain also collides with ship geometry. Ship collision
 * runs first. If it changes nothing, vanilla block collision runs against the 3.8-wide weather
 * box. When a ship does stop the drop, a ray into the ship finds the hit block and spawns a ripple
 * or splash there. The moved distance then shifts both the weather box and the particle box, and
 * the flags and velocities are updated as in the base method.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain_vs;

import forge.fun.qu_an.minecraft.asyncparticles.client.RippleParticleAddon;
import forge.fun.qu_an.minecraft.asyncparticles.client.ShipHitResult;
import forge.fun.qu_an.minecraft.asyncparticles.client.VSClientUtils;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import pigcart.particlerain.ParticleRainClient;
import pigcart.particlerain.particle.RainParticle;

@Mixin(value = RainParticle.class)
public abstract class MixinRainParticle extends MixinWeatherPatricle {
    protected MixinRainParticle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Override
    public void m_6257_(double pX, double pY, double pZ) {
        // Once f_107205_ is set, the particle never moves again.
        if (this.f_107205_) {
            return;
        }
        double originalX = pX;
        double originalY = pY;
        double originalZ = pZ;
        // Collision runs only when f_107219_ is set, the move is non-zero, and its squared length
        // is below f_197408_.
        if (this.f_107219_ && (pX != 0.0 || pY != 0.0 || pZ != 0.0) && pX * pX + pY * pY + pZ * pZ < this.f_197408_) {
            Vec3 vec3 = new Vec3(pX, pY, pZ);
            Vec3 initialLocation = new Vec3(f_107212_, f_107213_, f_107214_);
            // A null result means no ship changed the motion, so ordinary block collision is used
            // instead.
            var shipVec = VSClientUtils.entityMovColShipOnly(null, vec3, asyncparticles$weathersAABB, f_107208_);

            if (shipVec == null) {
                // Collides against world blocks using the weather box, with no entity shapes.
                vec3 = Entity.m_198894_(null, vec3, asyncparticles$weathersAABB, this.f_107208_, List.of());
            } else {
                // Ripple or splash effects are spawned only for ship hits; plain world collision
                // spawns none here.
                asyncparticles$shipCollision(initialLocation, shipVec);
                vec3 = shipVec;
            }

            // Horizontal motion shrinks with the share of the fall that survived collision. E.g.
            // originalY = -1 cut to -0.25 gives yScale 0.25, so an X of 0.4 becomes at most 0.1,
            // and one of -0.4 at least -0.1.
            double yScale = vec3.f_82480_ / originalY;
            pX = originalX < 0.0 ? Math.max(originalX * yScale, vec3.f_82479_) : Math.min(originalX * yScale, vec3.f_82479_);
            pY = vec3.f_82480_;
            pZ = originalZ < 0.0 ? Math.max(originalZ * yScale, vec3.f_82481_) : Math.min(originalZ * yScale, vec3.f_82481_);
        }

        if (pX != 0.0 || pY != 0.0 || pZ != 0.0) {
            // The weather box and the particle's own box are moved by the same amount so they stay
            // aligned.
            this.asyncparticles$weathersAABB = this.asyncparticles$weathersAABB.m_82386_(pX, pY, pZ);
            this.m_107259_(this.m_107277_().m_82386_(pX, pY, pZ));
            this.m_107275_();
        }

        // A move that meant to go down or up but was cut to almost zero marks the particle as
        // stopped.
        if (Math.abs(originalY) >= 1.0E-5F && Math.abs(pY) < 1.0E-5F) {
            this.f_107205_ = true;
        }

        // Set only when downward motion was shortened, which happens when the drop lands on
        // something.
        if (originalY != pY && originalY < 0.0) {
            this.f_107218_ = true;
        } else {
            this.f_107218_ = false;
        }

        // Velocity on an axis the collision changed is zeroed so the drop does not keep pushing
        // into the surface.
        if (originalX != pX) {
            this.f_107215_ = 0.0;
        }

        if (originalZ != pZ) {
            this.f_107217_ = 0.0;
        }
    }

    @Unique
    private void asyncparticles$shipCollision(Vec3 initialLocation, Vec3 shipVec) {
        var mc = Minecraft.m_91087_();

        // ray trace to find block in ship
        var ctx = new ClipContext(initialLocation, initialLocation.m_82549_(shipVec).m_82549_(shipVec.m_82541_().m_82490_(asyncparticles$weathersAABB.m_82309_())), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, mc.f_91074_);
        var shipRet = VSClientUtils.clipShip(f_107208_, ctx, true);

        // Effects need a block hit; a miss or a non-block hit spawns nothing.
        if (shipRet != null && shipRet.m_6662_() == HitResult.Type.BLOCK) {
            var spawnPos = shipRet.m_82450_();
            var fluidState = this.f_107208_.m_6425_(shipRet.m_82425_());

            // Water under the hit point gives a ripple when ripples are enabled, plus a splash if
            // splashes are enabled and the level check on f_107208_ passes.
            if (ParticleRainClient.config.doRippleParticles && fluidState.m_164512_(Fluids.f_76193_)) {
                var particle = mc.f_91061_.m_107370_(ParticleRainClient.RIPPLE_2, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
                if (particle != null) {
                    var norm = shipRet.m_82434_().m_122436_();
                    // The hit face's normal is in ship space, so shipToWorld rotates it into world
                    // space; normalize restores unit length after the transform.
                    var realNorm = shipRet.shipToWorld.transformDirection(new Vector3f(norm.m_123341_(), norm.m_123342_(), norm.m_123343_())).normalize();
                    ((RippleParticleAddon) particle).asyncedParticles$setNormal(realNorm);
                }

                if (this.f_107208_.m_46470_() && ParticleRainClient.config.doSplashParticles) {
                    mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
                }
            } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_()) {
                mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            }
        }
    }
}
