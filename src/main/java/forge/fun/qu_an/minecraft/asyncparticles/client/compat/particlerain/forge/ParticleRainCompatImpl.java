/*
 * Gives the ship-collision hooks for the Forge build of Particle Rain, which has its own config
 * class and ParticleRegistry. When FABRIC_PARTICLERAIN_LOADED is set, both methods hand off to the
 * fabric implementation and use that library's config. Otherwise onShipCollision repeats the
 * fabric logic step for step, except that the ripple type comes from ParticleRegistry.RIPPLE.
 * onCreateCollision0 returns the splash flag of whichever library is in use.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.forge;

import com.leclowndu93150.particlerain.ParticleRainClient;
import com.leclowndu93150.particlerain.ParticleRegistry;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.ModListHelper;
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

public class ParticleRainCompatImpl {
    public static void onShipCollision(ClientLevel level, Vec3 location, Vec3 movement, AABB aabb) {
        // The delegating call returns right away, so this class never reads the Forge
        // ParticleRainClient config when the fabric library is present.
        if (ModListHelper.FABRIC_PARTICLERAIN_LOADED) {
            forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.fabric.ParticleRainCompatImpl.onShipCollision(level, location, movement, aabb);
            return;
        }
        RainEffect vsRainEffect = ConfigHelper.getVSRainEffect();
        if (vsRainEffect == RainEffect.NONE) return;
        if (!ParticleRainClient.config.doRippleParticles && !ParticleRainClient.config.doSplashParticles) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // The ray starts at location and passes location + movement. It then extends along the
        // unit direction of movement, scaled by aabb.m_82309_(). Passing true as the last argument
        // matches the fabric version.
        ShipHitResult hit = VSClientUtils.clipShip(level, new ClipContext(location, location.m_82549_(movement).m_82549_(movement.m_82541_().m_82490_(aabb.m_82309_())), ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, mc.f_91074_), true);
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) return;
        Vec3 shipMotion = hit.shipMotion;
        // Moving ships only get effects when forced by config
        if (vsRainEffect != RainEffect.ALWAYS && Math.abs(shipMotion.m_82556_()) > 0.01) return;
        Vec3 spawnPos = hit.m_82450_().m_82549_(shipMotion);
        FluidState fluidState = level.m_6425_(hit.m_82425_());
        if (ParticleRainClient.config.doRippleParticles && fluidState.m_164512_(Fluids.f_76193_)) {
            // RIPPLE is read through get() at spawn time, not cached, so the registry entry must
            // already be filled.
            Particle particle = mc.f_91061_.m_107370_(ParticleRegistry.RIPPLE.get(), spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            if (particle != null) {
                Vec3i normal = hit.m_82434_().m_122436_();
                Vector3f worldNormal = hit.shipToWorld.transformDirection(new Vector3f(normal.m_123341_(), normal.m_123342_(), normal.m_123343_())).normalize();
                ((RippleParticleAddon) particle).asyncedParticles$setNormal(worldNormal);
            }
            // The splash uses the vanilla particle type ParticleTypes.f_123761_, so it does not
            // depend on ParticleRegistry.
            if (level.m_46470_() && ParticleRainClient.config.doSplashParticles) {
                mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
            }
        } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_()) {
            mc.f_91061_.m_107370_(ParticleTypes.f_123761_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0, 0.0, 0.0);
        }
    }

    public static boolean onCreateCollision0() {
        // Must agree with onShipCollision on which library's config is read; both test the same
        // flag.
        if (ModListHelper.FABRIC_PARTICLERAIN_LOADED) {
            return forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.fabric.ParticleRainCompatImpl.onCreateCollision0();
        }
        return ParticleRainClient.config.doSplashParticles;
    }
}
