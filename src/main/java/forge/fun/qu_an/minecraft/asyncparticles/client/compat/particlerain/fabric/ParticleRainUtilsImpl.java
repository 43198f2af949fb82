/*
 * Spawns effect particles on the client when a moving box collides with ships or with contraptions
 * reached through CreateUtils, gated by the ParticleRainClient flags doRippleParticles and
 * doSplashParticles. onShipCollision casts a ray through VSClientUtils.clipShip and reads the
 * fluid at the hit block. From that fluid it picks either a ripple turned to the ship's
 * world-space face normal or a plain splash. onCreateCollision acts only when vertical motion was
 * clipped to near zero, and probes a one-block segment below the box against nearby contraptions.
 * Both methods are static and keep no state of their own.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.fabric;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.create.CreateUtils;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.RippleParticleAddon;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.ShipHitResult;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.VSClientUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Unique;

import pigcart.particlerain.ParticleRainClient;

public class ParticleRainUtilsImpl {

    @Unique
    public static void onShipCollision(ClientLevel level, Vec3 location, Vec3 movement, AABB aabb) {
        // Nothing is cast or spawned when the config turns off both ripples and splashes.
        if (!ParticleRainClient.config.doRippleParticles && !ParticleRainClient.config.doSplashParticles) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // f_91074_ is handed to ClipContext as its entity, so the method stops when it is null;
        // with location (0, 70, 0), movement (0, -2, 0) and a box 0.5 tall, the ray ends at (0,
        // 67.5, 0).
        if (mc.f_91074_ == null) {
            return;
        }
        // Ray extends past the movement by the box height so the hit lands on the ship surface
        ShipHitResult hit = VSClientUtils.clipShip(
            level,
            new ClipContext(
                location,
                location.m_82549_(movement).m_82549_(movement.m_82541_().m_82490_(aabb.m_82309_())),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.ANY,
                mc.f_91074_
            ),
            true
        );
        // A null result or any hit type other than BLOCK ends the method with no particles.
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }

        Vec3 spawnPos = hit.m_82450_();
        // Particles appear at the hit location, and the fluid is read at the hit block, so what
        // sits in that block decides between ripple and splash.
        FluidState fluidState = level.m_6425_(hit.m_82425_());
        // The ripple flag is checked again here because the early return lets splashes alone
        // through.
        if (ParticleRainClient.config.doRippleParticles && fluidState.m_164512_(Fluids.f_76193_)) {
            // Adds a RIPPLE_2 particle at the hit point with three zero arguments; a null return
            // means none was created, so the normal is set only when one exists.
            var p = mc.f_91061_.m_107370_(
                ParticleRainClient.RIPPLE_2,
                spawnPos.f_82479_,
                spawnPos.f_82480_,
                spawnPos.f_82481_,
                0,
                0,
                0
            );
            if (p != null) {
                // The hit face becomes an integer vector that shipToWorld carries as a direction
                // and is then normalized, so ripples on a tilted ship face the right way in world
                // space; the cast requires the particle to implement RippleParticleAddon.
                Vec3i normal = hit.m_82434_().m_122436_();
                Vector3f worldNormal = hit.shipToWorld.transformDirection(new Vector3f(normal.m_123341_(), normal.m_123342_(), normal.m_123343_())).normalize();
                ((RippleParticleAddon) p).asyncedParticles$setNormal(worldNormal);
            }
            // In the ripple branch a splash is added at the same point too, but only when
            // level.m_46470_() is true and splashes are enabled.
            if (level.m_46470_() && ParticleRainClient.config.doSplashParticles) {
                mc.f_91061_.m_107370_(
                    ParticleTypes.f_123761_,
                    spawnPos.f_82479_,
                    spawnPos.f_82480_,
                    spawnPos.f_82481_,
                    0,
                    0,
                    0
                );
            }
        } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_()) {
            // Reached when the ripple branch did not apply; a splash is added only if splashes are
            // on and fluidState.m_76178_() holds.
            mc.f_91061_.m_107370_(
                ParticleTypes.f_123761_,
                spawnPos.f_82479_,
                spawnPos.f_82480_,
                spawnPos.f_82481_,
                0,
                0,
                0
            );
        }
    }

    /**
     * Adds at most one splash, centered horizontally on aabb, when a contraption lies just below
     * it.
     */
    public static void onCreateCollision(@NotNull ClientLevel level, Vec3 originalMotion, @NotNull Vec3 clipMotion, @NotNull AABB aabb) {
        // Only splash when the vertical motion was stopped by a collision
        if (!ParticleRainClient.config.doSplashParticles || Math.abs(clipMotion.f_82480_) > 0.001) {
            // For example, a clipMotion y of 0.0005 passes this check, while -0.2 returns here.
            return;
        }
        Vec3 center = aabb.m_82399_();
        // checkBox is a zero-width segment at the box's horizontal center, running from
        // aabb.f_82289_ - 1 up to aabb.f_82289_; for center (10.5, 65, 3.5) and f_82289_ 64 it
        // spans (10.5, 63, 3.5) to (10.5, 64, 3.5).
        AABB checkBox = new AABB(
            center.f_82479_,
            aabb.f_82289_ - 1,
            center.f_82481_,
            center.f_82479_,
            aabb.f_82289_,
            center.f_82481_
        );
        // spawnPos is the top point of checkBox, so the splash appears where the probe segment
        // starts.
        Vec3 spawnPos = new Vec3(center.f_82479_, aabb.f_82289_, center.f_82481_);
        // collideWithContraption gets originalMotion with factor 2 rather than clipMotion, so the
        // test uses the unclipped motion.
        Vec3 scaledMotion = originalMotion.m_82490_(2);
        // Contraptions whose bounding box misses checkBox are dropped first; anyMatch stops at the
        // first one collideWithContraption accepts, and an empty stream yields false.
        boolean collided = CreateUtils.contraptions(level)
            .filter(contraption -> contraption.m_20191_().m_82381_(checkBox))
            .anyMatch(contraptionEntity -> CreateUtils.collideWithContraption(
                level,
                spawnPos,
                scaledMotion,
                checkBox,
                contraptionEntity
            ));
        // Only one splash is added, even when several contraptions would match.
        if (collided) {
            Minecraft.m_91087_().f_91061_.m_107370_(
                ParticleTypes.f_123761_,
                spawnPos.f_82479_,
                spawnPos.f_82480_,
                spawnPos.f_82481_,
                0,
                0,
                0
            );
        }
    }
}
