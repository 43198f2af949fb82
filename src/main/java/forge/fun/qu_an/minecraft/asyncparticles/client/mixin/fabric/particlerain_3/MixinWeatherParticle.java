/*
 * Adds two per-particle values to the base class of Particle Rain 3's weather particles: a box
 * fixed when construction returns, and a visibility flag. Other code reads and replaces both
 * through the addon interface's getters and setters. The render override reads the flag on every
 * frame. The box is not recomputed as the particle moves; it keeps its spawn-time bounds until a
 * setter replaces it.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain_3;

import com.mojang.blaze3d.vertex.VertexConsumer;

import forge.fun.qu_an.minecraft.asyncparticles.client.compat.prettyrain.forge.PrettyRainAddon;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pigcart.particlerain.particle.WeatherParticle;

/**
 * Base for Particle Rain 3's weather particles: a 3.8-block box around the spawn point for ship
 * tests, and a flag that hides the particle.
 */
@Mixin(WeatherParticle.class)
public abstract class MixinWeatherParticle extends TextureSheetParticle implements PrettyRainAddon {
    @Shadow
    protected BlockPos pos;
    /**
     * Null until the constructor injection runs. It stays fixed while the particle moves unless
     * replaced through the setter.
     */
    @Unique
    private AABB asyncparticles$weatherAABB;
    /**
     * False by default, so a new particle draws until some caller hides it.
     */
    @Unique
    private boolean asyncparticles$invisible;

    protected MixinWeatherParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * It is injected at RETURN because the position fields it reads are set by the super
     * constructor. For a spawn at (0.5, 61.5, 0.5), x spans -1.4 to 2.4.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void asyncparticles$onInit(CallbackInfo ci) {
        asyncparticles$weatherAABB = AABB.m_165882_(new Vec3(f_107212_, f_107213_, f_107214_), 3.8, 3.8, 3.8);
    }

    @Override
    public AABB asyncparticles$getWeatherAABB() {
        return asyncparticles$weatherAABB;
    }

    @Override
    public void asyncparticles$setWeatherAABB(AABB weatherAABB) {
        asyncparticles$weatherAABB = weatherAABB;
    }

    @Override
    public boolean asyncparticles$invisible() {
        return asyncparticles$invisible;
    }

    @Override
    public void asyncparticles$setInvisible(boolean invisible) {
        asyncparticles$invisible = invisible;
    }

    /**
     * When the particle is hidden, it returns before any vertex is written, so nothing of it
     * reaches the buffer. Otherwise Particle Rain's own drawing runs unchanged.
     */
    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        if (asyncparticles$invisible) {
            return;
        }
        super.m_5744_(buffer, camera, partialTicks);
    }
}
