/*
 * Reacts to particle collisions by spawning splash-type particles through the client's particle
 * manager. onShipCollision casts a segment against ships via VSClientUtils.clipShip. Depending on
 * the fluid state at the hit block and the config flags, it spawns a ripple oriented to the hit
 * face, a field_11242 splash, or both. onCreateCollision looks for a contraption just under the
 * particle's box via CreateUtils and spawns a splash at the box center when one is hit. Both
 * methods read ParticleRainClient.config on every call, so config changes take effect immediately.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.fabric;

import fabric.fun.qu_an.minecraft.asyncparticles.client.compat.create.CreateUtils;
import fabric.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.RippleParticleAddon;
import fabric.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.ShipHitResult;
import fabric.fun.qu_an.minecraft.asyncparticles.client.compat.vs2.VSClientUtils;

import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_638;
import net.minecraft.class_703;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Unique;

import pigcart.particlerain.ParticleRainClient;

public class ParticleRainUtilsImpl {

    /**
     * Spawns ripple or splash particles where a particle, moving from location along movement,
     * meets a ship surface. Does nothing when ripples and splashes are both disabled or there is no
     * local player.
     */
    @Unique
    public static void onShipCollision(class_638 level, class_243 location, class_243 movement, class_238 aabb) {
        if (!ParticleRainClient.config.doRippleParticles && !ParticleRainClient.config.doSplashParticles) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        // The segment's end is built from movement plus the normalized movement scaled by
        // aabb.method_995(), so the test reaches further than the raw movement; mc.field_1724 is
        // passed as the context entity.
        ShipHitResult hit = VSClientUtils.clipShip(
                level, new class_3959(
                        location, location.method_1019(movement).method_1019(movement.method_1029().method_1021(aabb.method_995())),
                        class_3959.class_3960.field_17558, class_3959.class_242.field_1347, mc.field_1724), true);
        // A null result, or any hit type other than field_1332, means nothing is spawned.
        if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
            class_243 spawnPos = hit.method_17784();
            class_3610 fluidState = level.method_8316(hit.method_17777());
            // Ripples take precedence: the else branch spawns a lone splash only when ripples are
            // off or the fluid fails the field_15910 test, and only if method_15769 holds for that
            // fluid state.
            if (ParticleRainClient.config.doRippleParticles && fluidState.method_33659(class_3612.field_15910)) {
                class_703 particle = mc.field_1713.method_3056(
                        ParticleRainClient.RIPPLE, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0, 0, 0);
                // method_3056 can return null, so the cast to RippleParticleAddon and the normal
                // are applied only to a particle that was actually created.
                if (particle != null) {
                    class_2382 normalVec3i = hit.method_17780().method_10163();
                    // The hit face's integer direction is in ship space; shipToWorld maps it to
                    // world space, and normalize restores unit length after the transform.
                    Vector3f normal = hit.shipToWorld.transformDirection(
                            new Vector3f(normalVec3i.method_10263(), normalVec3i.method_10264(), normalVec3i.method_10260())).normalize();
                    ((RippleParticleAddon) particle).asyncedParticles$setNormal(normal);
                }
                // Inside the ripple branch a splash is added as well, but only when
                // level.method_8546() is true.
                if (level.method_8546() && ParticleRainClient.config.doSplashParticles) {
                    mc.field_1713.method_3056(class_2398.field_11242, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0, 0, 0);
                }
            } else if (ParticleRainClient.config.doSplashParticles && fluidState.method_15769()) {
                mc.field_1713.method_3056(class_2398.field_11242, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0, 0, 0);
            }
        }
    }

    public static void onCreateCollision(@NotNull class_638 level, class_243 originalMotion,
                                         @NotNull class_243 clipMotion, @NotNull class_238 aabb) {
        // Runs only when splashes are enabled and the field_1351 component of clipMotion has
        // magnitude at most 0.001; for example, 0.0005 passes and 0.01 does not.
        if (ParticleRainClient.config.doSplashParticles && !(Math.abs(clipMotion.field_1351) > 0.001)) {
            class_243 center = aabb.method_1005();
            // The search box has no extent in field_1352 or field_1350 and spans one unit, from
            // aabb.field_1322 - 1 up to aabb.field_1322, at the box center.
            class_238 searchBox = new class_238(center.field_1352, aabb.field_1322 - 1, center.field_1350, center.field_1352, aabb.field_1322, center.field_1350);
            class_243 spawnPos = new class_243(center.field_1352, aabb.field_1322, center.field_1350);
            // originalMotion is doubled before the contraption test, so a component of 0.3 becomes
            // 0.6.
            class_243 scaledMotion = originalMotion.method_1021(2);
            // The cheap bounding-box overlap filter runs before collideWithContraption, and
            // anyMatch stops at the first contraption that reports a collision, so each call
            // spawns at most one splash.
            boolean collided = CreateUtils.contraptions(level)
                    .filter(contraption -> contraption.method_5829().method_994(searchBox))
                    .anyMatch(contraptionEntity -> CreateUtils.collideWithContraption(
                            level, spawnPos, scaledMotion, searchBox, contraptionEntity));
            if (collided) {
                class_310.method_1551().field_1713.method_3056(
                        class_2398.field_11242, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0, 0, 0);
            }
        }
    }
}
