/*
 * Replaces the snow particle's move step so snow collides with ships first and with world blocks
 * second. Unlike rain, the block fallback is tested with the particle's own box passed through
 * m_82400_(1) rather than with the weather box. A flake whose fall is cut short or stopped is also
 * flagged invisible, so it stops being drawn.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric.particlerain_vs;

import forge.fun.qu_an.minecraft.asyncparticles.client.VSClientUtils;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;

import pigcart.particlerain.particle.SnowParticle;

@Mixin(value = SnowParticle.class)
public abstract class MixinSnowParticle extends MixinWeatherPatricle {
    protected MixinSnowParticle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Override
    public void m_6257_(double pX, double pY, double pZ) {
        if (this.f_107205_) {
            return;
        }
        double originalX = pX;
        double originalY = pY;
        double originalZ = pZ;
        // Same gate as rain: collision must be on, the move non-zero, and its squared length below
        // f_197408_.
        if (this.f_107219_ && (pX != 0.0 || pY != 0.0 || pZ != 0.0) && pX * pX + pY * pY + pZ * pZ < this.f_197408_) {
            Vec3 vec3 = new Vec3(pX, pY, pZ);
            var shipVec = VSClientUtils.entityMovColShipOnly(null, vec3, asyncparticles$weathersAABB, f_107208_);

            if (shipVec == null) {
                // A null ship result means no ship changed the motion; snow then tests the
                // particle box, not the weather box.
                vec3 = Entity.m_198894_(null, vec3, m_107277_().m_82400_(1), this.f_107208_, List.of());
            } else {
                vec3 = shipVec;
            }

            // The collided motion is used as is, with no horizontal scaling as in rain.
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
            // A flake that stops dead is hidden as well as frozen.
            this.asyncparticles$invisible = true;
        }

        if (originalY != pY && originalY < 0.0) {
            this.f_107218_ = true;
            // A flake whose fall was shortened by a surface is hidden at once, not drawn resting
            // on it.
            this.asyncparticles$invisible = true;
        } else {
            this.f_107218_ = false;
        }

        if (originalX != pX) {
            this.f_107215_ = 0.0;
        }

        if (originalZ != pZ) {
            this.f_107217_ = 0.0;
        }
    }
}
