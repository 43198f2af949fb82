/*
 * Spawns Particle Rain effects where a ray from a weather particle hits a ship block. It returns
 * early at each failed guard: effects disabled, both particle kinds off, no local player, or no
 * block hit. Then it picks a ripple or a splash from the fluid at the hit block. A ripple takes
 * the hit face's normal, moved from ship space into world space through shipToWorld.
 * onCreateCollision0 only reports whether splash particles are enabled in this library's config.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.fabric;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.RippleParticleAddon;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.ShipHitResult;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.VSClientUtils;
import forge.fun.qu_an.minecraft.asyncparticles.client.config.ConfigHelper;
import forge.fun.qu_an.minecraft.asyncparticles.client.config.RainEffect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import pigcart.particlerain.ParticleRainClient;

public class ParticleRainCompatImpl {
    public static void onShipCollision(ClientLevel level, Vec3 location, Vec3 movement, AABB aabb) {
        RainEffect vsRainEffect = ConfigHelper.getVSRainEffect();
        // NONE switches off every ship effect, so this check comes before any config read or
        // raycast.
        if (vsRainEffect == RainEffect.NONE) return;
        // With both particle kinds off nothing could spawn, so the raycast is skipped.
        if (!ParticleRainClient.config.doRippleParticles && !ParticleRainClient.config.doSplashParticles) return;
        Minecraft mc = Minecraft.m_91087_();
        // The ClipContext below takes mc.f_91074_ as its entity argument, so the method stops
        // while it is null.
        if (mc.f_91074_ == null) return;
        // The ray runs from location through the movement, then on along its direction, scaled by
        // the value read from the box.
        ShipHitResult hit = VSClientUtils.clipShip(level, new ClipContext(location, location.m_82549_(movement).m_82549_(movement.m_82541_().m_82490_(aabb.m_82309_())), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, mc.f_91074_), true);
        // A null result means no ship was hit; any type other than BLOCK is also ignored.
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) return;
        Vec3 shipMotion = hit.shipMotion;
        // Moving ships only get effects when forced by config
        if (vsRainEffect != RainEffect.ALWAYS && Math.abs(shipMotion.m_82556_()) > 0.01) return;
        // Unless the mode is ALWAYS, shipMotion passed the 0.01 check, so this offset stays small;
        // under ALWAYS a moving ship can shift the spawn point by its full motion.
        Vec3 spawnPos = hit.m_82450_().m_82549_(shipMotion);
        FluidState fluidState = level.m_6425_(hit.m_82425_());
        // The else branch runs when ripples are off or the fluid is not Fluids.f_76193_. There a
        // splash needs the fluid state to pass m_76178_.
        if (ParticleRainClient.config.doRippleParticles && fluidState.m_164512_(Fluids.f_76193_)) {
            Particle particle = mc.f_91061_.m_107370_(ParticleRainClient.RIPPLE_2, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            if (particle != null) {
                // The face normal is in ship space. transformDirection maps it into world space,
                // and normalize brings it back to unit length. The cast requires the spawned
                // ripple to implement RippleParticleAddon; otherwise it throws ClassCastException.
                Vec3i normal = hit.m_82434_().m_122436_();
                Vector3f worldNormal = hit.shipToWorld.transformDirection(new Vector3f(normal.m_123341_(), normal.m_123342_(), normal.m_123343_())).normalize();
                ((RippleParticleAddon) particle).asyncedParticles$setNormal(worldNormal);
            }
            // A splash is added on top of the ripple only while level.m_46470_() holds.
            if (level.m_46470_() && ParticleRainClient.config.doSplashParticles) {
                mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            }
        } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_()) {
            mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Reads the flag on each call, so config changes apply without a restart.
     */
    public static boolean onCreateCollision0() {
        return ParticleRainClient.config.doSplashParticles;
    }
}
