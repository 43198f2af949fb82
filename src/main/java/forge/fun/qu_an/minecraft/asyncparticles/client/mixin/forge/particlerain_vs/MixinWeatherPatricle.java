/*
 * Holds the weather-particle changes that the rain and snow mixins build on: a visibility flag for
 * rendering, and a large box, asyncparticles$weathersAABB, that moves in step with the particle
 * and is used for ship queries. The m_6257_ here removes any particle whose box overlaps a ship
 * polygon, and otherwise runs plain world collision on the particle's own box. The render override
 * draws nothing while asyncparticles$invisible is set.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.forge.particlerain_vs;

import com.leclowndu93150.particlerain.particle.WeatherParticle;
import com.mojang.blaze3d.vertex.VertexConsumer;

import forge.fun.qu_an.minecraft.asyncparticles.client.mixin.vs2.InvokerEntityShipCollisionUtils;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.valkyrienskies.mod.common.util.EntityShipCollisionUtils;

@Mixin(WeatherParticle.class)
public abstract class MixinWeatherPatricle extends TextureSheetParticle {

    /**
     * Set on ship overlap here, or by the snow stop conditions; none of these mixins ever clears
     * it.
     */
    @Unique
    protected boolean asyncparticles$invisible;

    /**
     * This stays null until the constructor returns, and every m_6257_ variant dereferences it.
     */
    @Unique
    protected AABB asyncparticles$weathersAABB;

    protected MixinWeatherPatricle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
         // Builds a box of 3.8 on each axis with AABB.m_165882_ from the spawn position; injecting
         // at constructor return means the position fields are already set.
         asyncparticles$weathersAABB=AABB.m_165882_(new Vec3(f_107212_,f_107213_,f_107214_),3.8,3.8,3.8);
    }

    /**
     * Every 0.2 double literal in tick is replaced by 2.1.
     */
    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 0.2))
    private double onTick(double original) {
        return 2.1;
    }

    @Override
    public void m_6257_(double dx, double dy, double dz) {
        // Hide and remove the particle once it overlaps a ship
        if (!((InvokerEntityShipCollisionUtils) EntityShipCollisionUtils.INSTANCE)
                .invoker_getShipPolygonsCollidingWithEntity(null, new Vec3(dx, dy, dz), asyncparticles$weathersAABB, f_107208_).isEmpty()) {
            // Removal happens before the f_107205_ check, so even stopped particles are removed.
            // MixinRainParticle and MixinSnowParticle override this method without calling super,
            // so their particles skip this overlap check.
            asyncparticles$invisible = true;
            m_107274_();
            return;
        }
        if (this.f_107205_) {
            return;
        }
        final double origDx = dx;
        final double origDy = dy;
        final double origDz = dz;
        if (this.f_107219_ && (dx != 0.0 || dy != 0.0 || dz != 0.0) && dx * dx + dy * dy + dz * dz < f_197408_) {
            // Collision here uses the particle's own box and ignores ships.
            Vec3 move = Entity.m_198894_(null, new Vec3(dx, dy, dz), this.m_107277_(), this.f_107208_, List.of());
            dx = move.f_82479_;
            dy = move.f_82480_;
            dz = move.f_82481_;
        }

        if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
            asyncparticles$weathersAABB=asyncparticles$weathersAABB.m_82386_(dx, dy, dz);
            this.m_107259_(this.m_107277_().m_82386_(dx, dy, dz));
            this.m_107275_();
        }
        if (Math.abs(origDy) >= 1.0E-5F && Math.abs(dy) < 1.0E-5F) {
            this.f_107205_ = true;
        }
        this.f_107218_ = (origDy != dy && origDy < 0.0);
        if (origDx != dx) {
            this.f_107215_ = 0.0;
        }
        if (origDz != dz) {
            this.f_107217_ = 0.0;
        }
    }

    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTick) {
        if (asyncparticles$invisible) return;
        super.m_5744_(vertexConsumer, camera, partialTick);
    }

}
