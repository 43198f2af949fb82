/*
 * Gives snow particles the same ship-first collision as rain, but applies the collided motion
 * directly, with no horizontal scaling and no impact effects. When no ship is involved, the world
 * fallback uses the particle's own box grown by 1.0 on each side rather than
 * asyncparticles$weathersAABB. Landing, or having a fall shortened, sets asyncparticles$invisible,
 * so the base render override stops drawing the flake.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.forge.particlerain_vs;

import com.leclowndu93150.particlerain.particle.SnowParticle;

import forge.fun.qu_an.minecraft.asyncparticles.client.VSClientUtils;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(SnowParticle.class)
public abstract class MixinSnowParticle extends MixinWeatherPatricle {
    protected MixinSnowParticle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    @Override
    public void m_6257_(double dx, double dy, double dz) {
        if (this.f_107205_) {
            return;
        }
        final double origDx = dx;
        final double origDy = dy;
        final double origDz = dz;
        if (this.f_107219_ && (dx != 0.0 || dy != 0.0 || dz != 0.0) && dx * dx + dy * dy + dz * dz < this.f_197408_) {
            Vec3 move = new Vec3(dx, dy, dz);
            Vec3 shipMovement = VSClientUtils.entityMovColShipOnly(null, move, asyncparticles$weathersAABB, f_107208_);
            if (shipMovement == null) move = Entity.m_198894_(null, move, this.m_107277_().m_82400_(1.0), this.f_107208_, List.of());
            else move = shipMovement;
            dx = move.f_82479_;
            dy = move.f_82480_;
            dz = move.f_82481_;
        }

        if (dx != 0.0 || dy != 0.0 || dz != 0.0) {
            asyncparticles$weathersAABB=asyncparticles$weathersAABB.m_82386_(dx, dy, dz);
            this.m_107259_(this.m_107277_().m_82386_(dx, dy, dz));
            this.m_107275_();
        }
        // Both stop conditions hide the particle but do not remove it; once f_107205_ is set,
        // later calls return at the top.
        if (Math.abs(origDy) >= 1.0E-5F && Math.abs(dy) < 1.0E-5F) {
            this.f_107205_ = true;
            asyncparticles$invisible = true;
        }
        // f_107218_ is cleared when the fall was not cut, but asyncparticles$invisible is never
        // cleared here, so a hidden flake stays hidden.
        if (origDy != dy && origDy < 0.0) {
            this.f_107218_ = true;
            asyncparticles$invisible = true;
        }
        else {
            this.f_107218_ = false;
        }
        if (origDx != dx) {
            this.f_107215_ = 0.0;
        }
        if (origDz != dz) {
            this.f_107217_ = 0.0;
        }
    }

}
