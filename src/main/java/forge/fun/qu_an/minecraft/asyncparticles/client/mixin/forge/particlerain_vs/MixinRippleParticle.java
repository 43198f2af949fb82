package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.forge.particlerain_vs;

import com.leclowndu93150.particlerain.particle.RippleParticle;

import forge.fun.qu_an.minecraft.asyncparticles.client.RippleParticleAddon;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;

import org.joml.AxisAngle4d;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * A ripple created on a ship lies on the ship's surface: it faces the world normal handed in, and
 * it stays where it was created.
 */
@Mixin(RippleParticle.class)
public abstract class MixinRippleParticle extends TextureSheetParticle implements RippleParticleAddon {
    @Unique
    private Vector3f asyncparticles$normal;

    protected MixinRippleParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void asyncedParticles$setNormal(Vector3f normal) {
        // The reference is kept as handed in, so later changes to that vector reach the next
        // render.
        asyncparticles$normal = normal;
    }

    /**
     * The ripple's own rotation lays it facing up; with a normal set, it is turned on from up to the
     * normal.
     */
    @Redirect(method = "m_5744_", at = @At(value = "NEW", target = "(Lorg/joml/AxisAngle4d;)Lorg/joml/Quaternionf;"))
    private Quaternionf asyncparticles$faceNormal(AxisAngle4d rotation) {
        // This is the same quaternion the replaced constructor would have made. Without a normal,
        // the ripple renders exactly as before.
        Quaternionf flat = new Quaternionf(rotation);
        if (asyncparticles$normal == null) {
            return flat;
        }
        // flat is applied before the turn from up to the normal. For a normal pointing straight
        // up, the turn is identity and the ripple stays flat.
        return new Quaternionf().rotationTo(0, 1, 0, asyncparticles$normal.x, asyncparticles$normal.y, asyncparticles$normal.z).mul(flat);
    }

    // No-op: the ripple is not moved, so the weather move's ship-overlap check never hides and removes it.
    @Override
    public void m_6257_(double dx, double dy, double dz) {
    }
}
