/*
 * Exposes Valkyrien Skies' private lookup of ship shapes that meet a moving box. A caller can then
 * test for an empty result and skip the full ship collision adjustment. remap = false keeps the
 * target name exactly as written.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.vs2;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.valkyrienskies.mod.common.util.EntityShipCollisionUtils;

/**
 * Reaches Valkyrien Skies' private lookup of the ship shapes that a moving box touches.
 */
@Mixin(value = EntityShipCollisionUtils.class, remap = false)
public interface InvokerEntityShipCollisionUtils {
    /**
     * The entity may be null, which is how particles call it. The element type is left open, since
     * callers only test whether the list is empty.
     */
    @Invoker("getShipPolygonsCollidingWithEntity")
    List<?> invoker_getShipPolygonsCollidingWithEntity(@Nullable Entity entity, Vec3 movement, AABB box, Level level);
}
