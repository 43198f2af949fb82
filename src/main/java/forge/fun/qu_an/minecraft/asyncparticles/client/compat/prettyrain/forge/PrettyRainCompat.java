/*
 * Spawns rain ripple and splash particles where rain meets moving structures. onShipCollision
 * clips a ray along a particle's movement against ships through VSClientUtils and picks ripple or
 * splash from the fluid at the hit block. onCreateCollision probes under a particle's box for
 * contraptions and spawns one splash. Both read a RainEffect from ConfigHelper and the
 * ParticleRainClient toggles first and return early when nothing could spawn. Two public counters
 * are zeroed together by clearCounters.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.prettyrain.forge;

import com.leclowndu93150.particlerain.ParticleRainClient;
import com.leclowndu93150.particlerain.ParticleRegistry;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.create.CollideUtil;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.ShipHitResult;
import forge.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.VSClientUtils;
import forge.fun.qu_an.minecraft.asyncparticles.client.config.ConfigHelper;
import forge.fun.qu_an.minecraft.asyncparticles.client.config.RainEffect;
import forge.fun.qu_an.minecraft.asyncparticles.client.util.GameUtil;

import java.util.concurrent.atomic.AtomicInteger;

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

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class PrettyRainCompat {
    public static AtomicInteger particleCount = new AtomicInteger();
    public static AtomicInteger fogCount = new AtomicInteger();

    public static void onShipCollision(ClientLevel level, Vec3 location, Vec3 movement, AABB aabb) {
        RainEffect vsRainEffect = ConfigHelper.getVSRainEffect();
        // NONE turns the effect off, and with ripples and splashes both disabled there is nothing
        // to spawn, so both checks run before any ship clip.
        if (vsRainEffect == RainEffect.NONE) return;
        if (!(ParticleRainClient.config.doRippleParticles || ParticleRainClient.config.doSplashParticles)) return;

        Minecraft mc = Minecraft.m_91087_();
        // The ray ends past location plus movement, extended by movement.m_82541_() scaled with
        // aabb.m_82309_(), so the probe reaches beyond the particle's next position by an amount
        // tied to its box.
        ShipHitResult hit = VSClientUtils.clipShip(level, new ClipContext(
                location,
                location.m_82549_(movement).m_82549_(movement.m_82541_().m_82490_(aabb.m_82309_())),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY,
                mc.f_91074_
        ), true);
        if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) return;

        Vec3 shipMotion = hit.shipMotion;
        // In STATIONARY mode a hit on a ship whose motion has a manhattan length above 0.05 is
        // skipped; a length of 0.06 spawns nothing, while 0.04 goes on.
        if (vsRainEffect == RainEffect.STATIONARY && GameUtil.manhattanLength(shipMotion) > 0.05) return;

        Vec3 spawnPos = hit.m_82450_().m_82549_(shipMotion);
        FluidState fluidState = level.m_6425_(hit.m_82425_());
        // Fluids.f_76193_ at the hit block gets a ripple, plus a splash when level.m_46470_()
        // holds; otherwise only a splash spawns, and only if fluidState.m_76178_() holds.
        if (ParticleRainClient.config.doRippleParticles &&
                fluidState.m_164512_(Fluids.f_76193_)
        ) {
            Particle particle = mc.f_91061_.m_107370_(
                    ParticleRegistry.RIPPLE.get(),
                    spawnPos.f_82479_,
                    spawnPos.f_82480_,
                    spawnPos.f_82481_,
                    0.0, 0.0, 0.0
            );
            // The normal is set only on a particle the engine actually returned. The hit face
            // normal is in ship space, so shipToWorld turns it into world space before the cast to
            // RippleParticleAddon.
            if (particle != null) {
                Vec3i normal = hit.m_82434_().m_122436_();
                Vector3f worldNormal = hit
                        .shipToWorld
                        .transformDirection(new Vector3f(normal.m_123341_(), normal.m_123342_(), normal.m_123343_()))
                        .normalize();
                ((RippleParticleAddon)particle).asyncedParticles$setNormal(worldNormal);
            }
            if (level.m_46470_() && ParticleRainClient.config.doSplashParticles)
                mc.f_91061_.m_107370_(ParticleTypes.f_123761_,
                        spawnPos.f_82479_,
                        spawnPos.f_82480_,
                        spawnPos.f_82481_,
                        0.0, 0.0, 0.0
                );
        } else if (ParticleRainClient.config.doSplashParticles && fluidState.m_76178_())
            mc.f_91061_.m_107370_(ParticleTypes.f_123761_,
                    spawnPos.f_82479_,
                    spawnPos.f_82480_,
                    spawnPos.f_82481_,
                    0.0, 0.0, 0.0
            );
    }

    public static void onCreateCollision(@NotNull ClientLevel level, Vec3 originalMotion, @NotNull Vec3 clipMotion, @NotNull AABB aabb) {
        RainEffect createRainEffect = ConfigHelper.getCreateRainEffect();
        if (createRainEffect == RainEffect.NONE) return;
        if (!ParticleRainClient.config.doSplashParticles) return;

        Vec3 center = aabb.m_82399_();
        // checkBox is a zero-width segment at the box's horizontal center, running one unit down
        // from aabb.f_82289_; a center of x 10.5, z 3.5 with f_82289_ 64.3 gives (10.5, 63.3, 3.5)
        // to (10.5, 64.3, 3.5).
        AABB checkBox = new AABB(center.f_82479_, aabb.f_82289_ - 1, center.f_82481_,
                center.f_82479_, aabb.f_82289_, center.f_82481_
        );
        // The contraption probe uses originalMotion through m_82490_(2), while clipMotion only
        // shifts the splash, which spawns at the box's bottom center with zero velocity.
        Vec3 motion = originalMotion.m_82490_(2);
        if (CollideUtil.isCollideWithContraptions(level, motion, checkBox, false).canSpawnRainEffect(createRainEffect)) {
            Vec3 startPos = new Vec3(center.f_82479_, aabb.f_82289_, center.f_82481_);
            Vec3 spawnPos = startPos.m_82549_(clipMotion);
            Minecraft.m_91087_().f_91061_.m_107370_(
                    ParticleTypes.f_123761_,
                    spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                    0.0, 0.0, 0.0
            );
        }
    }

    /**
     * Each counter is zeroed atomically, but not both as one step, so another thread can change
     * one between the two sets.
     */
    public static void clearCounters() {
        particleCount.set(0);
        fogCount.set(0);
    }
}
