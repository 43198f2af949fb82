/*
 * Exposes the block mode, fluid mode and collision context stored in a ClipContext, so that a ray
 * can be rebuilt in another space with the caller's settings.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches the game's private block mode, fluid mode and collision context of a ray.
 */
@Mixin(ClipContext.class)
public interface AccessorClipContext {
    @Accessor("f_45684_")
    ClipContext.Block accessor_getBlock();

    @Accessor("f_45685_")
    ClipContext.Fluid accessor_getFluid();

    @Accessor("f_45686_")
    CollisionContext accessor_getCollisionContext();

    @Mutable
    @Accessor("f_45686_")
    void accessor_setCollisionContext(CollisionContext collisionContext);
}
