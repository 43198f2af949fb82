/*
 * Platform-neutral entry points for collision effects on ships and contraptions. Each method
 * carries Architectury's ExpectPlatform, which routes calls to a platform ParticleRainUtilsImpl.
 * The bodies shown pass their arguments unchanged to the forge implementation, so argument order
 * and nullness rules follow that class.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

import dev.architectury.injectables.annotations.ExpectPlatform;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain.forge.ParticleRainUtilsImpl;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ParticleRainUtils {
    @ExpectPlatform
    public static void onShipCollision(ClientLevel level, Vec3 location, Vec3 movement,
                                       AABB aabb) {
        ParticleRainUtilsImpl.onShipCollision(level, location, movement, aabb);
    }

    @ExpectPlatform
    public static void onCreateCollision(@NotNull ClientLevel level, Vec3 originalMotion, @NotNull Vec3 clipMotion,
                                         @NotNull AABB aabb) {
        ParticleRainUtilsImpl.onCreateCollision(level, originalMotion, clipMotion, aabb);
    }
}
