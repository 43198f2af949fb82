/*
 * Gives rain particles collision that checks ships first. Each move asks VSClientUtils for a
 * ship-only collided motion using the large asyncparticles$weathersAABB, and falls back to
 * Entity.m_198894_ world collision only when that returns null. When a ship blocks the drop,
 * asyncparticles$shipCollision casts a ray along the motion against ships and spawns ripple or
 * splash particles at the hit point, handing ripples a world-space normal. The particle box and
 * asyncparticles$weathersAABB are then shifted by the same final delta, so both stay aligned for
 * the next call.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.forge.particlerain_vs;

import com.leclowndu93150.particlerain.ParticleRainClient;
import com.leclowndu93150.particlerain.ParticleRegistry;
import com.leclowndu93150.particlerain.particle.RainParticle;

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

@Mixin(value = RainParticle.class, remap = false)
public abstract class MixinRainParticle extends MixinWeatherPatricle {
    protected MixinRainParticle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Override
    public void m_6257_(double dx, double dy, double dz) {
        // Once f_107205_ is set, every later call returns here, so the drop never moves again.
        if (this.f_107205_) {
            return;
        }
        // The originals are kept so the flag updates at the end can tell which axes the collision
        // shortened.
        final double origDx = dx;
        final double origDy = dy;
        final double origDz = dz;
        // Collision runs only when f_107219_ is set, the delta is nonzero and its squared length
        // is below f_197408_; a faster delta skips collision and is applied unchanged.
        if (this.f_107219_ && (dx != 0.0 || dy != 0.0 || dz != 0.0) && dx * dx + dy * dy + dz * dz < this.f_197408_) {
            Vec3 move = new Vec3(dx, dy, dz);
            // The start point is taken before any movement, so the ray in
            // asyncparticles$shipCollision begins at the current position.
            Vec3 location=new Vec3(f_107212_,f_107213_,f_107214_);
            Vec3 shipMovement = VSClientUtils.entityMovColShipOnly(null, move, asyncparticles$weathersAABB, f_107208_);
            // A null result means no ship was involved; world collision then uses
            // asyncparticles$weathersAABB rather than the particle's own box, with no entity and
            // no extra shapes.
            if (shipMovement == null) move = Entity.m_198894_(null, move, asyncparticles$weathersAABB, this.f_107208_, List.of());
            else {
                // Effects are spawned from the full ship-limited motion before it replaces the
                // move.
                asyncparticles$shipCollision(location,shipMovement);
                move = shipMovement;
            }
            // Horizontal motion is scaled by how much of the fall survived, e.g. origDy -1.0 cut
            // to -0.25 gives ratio 0.25, so dx 0.4 becomes at most 0.1, and dx -0.4 at least -0.1.
            // With origDy at zero the ratio is infinite or NaN.
            final double ratio = move.f_82480_ / origDy;
            dx = origDx < 0.0 ? Math.max(origDx * ratio, move.f_82479_) : Math.min(origDx * ratio, move.f_82479_);
            dy = move.f_82480_;
            dz = origDz < 0.0 ? Math.max(origDz * ratio, move.f_82481_) : Math.min(origDz * ratio, move.f_82481_);
        }

        // m_107275_ then derives the particle position from the moved particle box.
        if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
            asyncparticles$weathersAABB=asyncparticles$weathersAABB.m_82386_(dx, dy, dz);
            this.m_107259_(this.m_107277_().m_82386_(dx, dy, dz));
            this.m_107275_();
        }
        // A drop whose vertical motion went from at least 1.0E-5 to below it is stopped for good,
        // e.g. origDy -0.5 cut to 0.0 sets f_107205_.
        if (Math.abs(origDy) >= 1.0E-5F && Math.abs(dy) < 1.0E-5F) {
            this.f_107205_ = true;
        }
        // f_107218_ is set only when a downward motion was shortened; rising or unblocked motion
        // clears it on each call.
        if (origDy != dy && origDy < 0.0) {
            this.f_107218_ = true;
        }
        else {
            this.f_107218_ = false;
        }
        // Each horizontal axis the collision changed has its field zeroed: f_107215_ for x,
        // f_107217_ for z.
        if (origDx != dx) {
            this.f_107215_ = 0.0;
        }
        if (origDz != dz) {
            this.f_107217_ = 0.0;
        }
    }

    @Unique
    private void asyncparticles$shipCollision(Vec3 location,Vec3 movement){
         Minecraft mc=Minecraft.m_91087_();
        // The ray runs from the start point along the motion and past its end by the motion's unit
        // direction times m_82309_ of asyncparticles$weathersAABB. It hits collider shapes and any
        // fluid, with the local player as the context entity.
        ShipHitResult hit = VSClientUtils.clipShip(f_107208_, new ClipContext(location, location.m_82549_(movement).m_82549_(movement.m_82541_().m_82490_(asyncparticles$weathersAABB.m_82309_())), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, mc.f_91074_), true);
        // Only a block hit spawns effects; a null or non-block result does nothing.
        if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK){
            Vec3 spawnPos = hit.m_82450_();
            // The fluid is read at the hit block's position in the particle's own level.
            FluidState fluidState = f_107208_.m_6425_(hit.m_82425_());
            // The ripple branch needs its config switch and Fluids.f_76193_ at the hit block;
            // otherwise a splash is spawned only where the fluid state passes m_76178_.
            if (ParticleRainClient.config.doRippleParticles && fluidState.m_164512_(Fluids.f_76193_)) {
                // 水边粒子.
                final Particle particle = mc.f_91061_.m_107370_(ParticleRegistry.RIPPLE.get(), spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
                if (particle != null ) {
                    // The hit face normal is in ship space: shipToWorld turns it into a world
                    // direction, and normalize gives it unit length. The cast below requires the
                    // spawned particle to implement RippleParticleAddon.
                    final Vec3i normal = hit.m_82434_().m_122436_();
                    Vector3f normalWorld = hit.shipToWorld.transformDirection(new Vector3f(normal.m_123341_(), normal.m_123342_(), normal.m_123343_())).normalize();
                    // Pass the value to particle;
                    ((RippleParticleAddon) particle).asyncedParticles$setNormal(normalWorld);
                }
                // 溅射粒子.
                if (this.f_107208_.m_46470_() && ParticleRainClient.config.doSplashParticles) mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_()) mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
        }
    }
}
