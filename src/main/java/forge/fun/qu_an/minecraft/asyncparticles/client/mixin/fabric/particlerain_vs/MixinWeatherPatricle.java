/*
 * Adds ship awareness to the shared weather particle. Each particle gets a cube of side 3.8
 * centred on its spawn point, and each move shifts it along with the particle. The base move
 * method hides the particle when ship polygons overlap that cube, then calls m_107274_ and does
 * not move. Otherwise it runs vanilla block collision and updates the stop and landing flags. The
 * tick constant 0.2 becomes 2.1, and rendering is skipped for particles flagged invisible. Rain
 * and snow override the move method without calling it.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain_vs;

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

import pigcart.particlerain.particle.WeatherParticle;

@Mixin(value = WeatherParticle.class)
public abstract class MixinWeatherPatricle extends TextureSheetParticle {
    @Unique
    protected boolean asyncparticles$invisible;
    @Unique
    protected AABB asyncparticles$weathersAABB;

    protected MixinWeatherPatricle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        // Built after the constructor returns, so it is centred on the final spawn position with
        // extent 3.8 on each axis.
        this.asyncparticles$weathersAABB = AABB.m_165882_(new Vec3(f_107212_, f_107213_, f_107214_), 3.8, 3.8, 3.8);
    }

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 0.2))
    private double onTick(double original) {
        // Every 0.2 double constant in tick is replaced, whatever its use there.
        return 2.1;
    }

    public void m_6257_(double pX, double pY, double pZ) {
        // Any ship polygon touching the weather box along the move hides the particle and ends the
        // move, even if it was already stopped.
        if (!((InvokerEntityShipCollisionUtils) EntityShipCollisionUtils.INSTANCE).invoker_getShipPolygonsCollidingWithEntity(null, new Vec3(pX, pY, pZ), asyncparticles$weathersAABB, f_107208_).isEmpty()) {
            asyncparticles$invisible = true;
            m_107274_();
            return;
        }
        if (this.f_107205_) {
            return;
        }
        double originalX = pX;
        double originalY = pY;
        double originalZ = pZ;
        if (this.f_107219_ && (pX != 0.0 || pY != 0.0 || pZ != 0.0) && pX * pX + pY * pY + pZ * pZ < this.f_197408_) {
            // Uses the particle's own box here, not the weather box, and passes no entity shapes.
            Vec3 vec3 = Entity.m_198894_(null, new Vec3(pX, pY, pZ), m_107277_(), this.f_107208_, List.of());
            pX = vec3.f_82479_;
            pY = vec3.f_82480_;
            pZ = vec3.f_82481_;
        }

        if (pX != 0.0 || pY != 0.0 || pZ != 0.0) {
            this.asyncparticles$weathersAABB = this.asyncparticles$weathersAABB.m_82386_(pX, pY, pZ);
            this.m_107259_(this.m_107277_().m_82386_(pX, pY, pZ));
            this.m_107275_();
        }

        if (Math.abs(originalY) >= 1.0E-5F && Math.abs(pY) < 1.0E-5F) {
            this.f_107205_ = true;
        }

        // True only when downward motion was shortened; an upward or unchanged move clears it.
        this.f_107218_ = originalY != pY && originalY < 0.0;

        if (originalX != pX) {
            this.f_107215_ = 0.0;
        }

        if (originalZ != pZ) {
            this.f_107217_ = 0.0;
        }
    }

    @Override
    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // Hidden particles emit no vertices but remain in the particle list.
        if (asyncparticles$invisible) {
            return;
        }
        super.m_5744_(pBuffer, pRenderInfo, pPartialTicks);
    }
}
