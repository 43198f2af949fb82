package forge.fun.qu_an.minecraft.asyncparticles.client;

import forge.fun.qu_an.minecraft.asyncparticles.client.mixin.AccessorClipContext;
import forge.fun.qu_an.minecraft.asyncparticles.client.mixin.vs2.InvokerEntityShipCollisionUtils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4dc;
import org.joml.Vector3d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;
import org.valkyrienskies.mod.common.util.EntityShipCollisionUtils;

/**
 * Ship-only collision and raycasting on the client, for particles that skip the world checks
 * when a ship is in the way.
 */
public class VSClientUtils {
    /**
     * The movement clipped by ships alone, or null when no ship shape is in the way.
     */
    public static @Nullable Vec3 entityMovColShipOnly(@Nullable Entity entity, Vec3 movement, AABB box, Level level) {
        // Ship shapes are looked up first, so when none is in the path the full adjustment is
        // skipped and null tells the caller to keep its own result.
        EntityShipCollisionUtils collisions = EntityShipCollisionUtils.INSTANCE;
        // This cast only works while the InvokerEntityShipCollisionUtils mixin is applied to
        // EntityShipCollisionUtils.
        if (((InvokerEntityShipCollisionUtils) collisions)
                .invoker_getShipPolygonsCollidingWithEntity(entity, movement, box, level).isEmpty()) {
            return null;
        }
        return collisions.adjustEntityMovementForShipCollisions(entity, movement, box, level);
    }

    /**
     * The nearest block hit among the ships that the ray's box meets, or null when none is hit. The
     * ray is cast in each ship's space; the hit location goes back into world space when
     * transformHitPos is true.
     */
    public static @Nullable ShipHitResult clipShip(Level level, ClipContext context, boolean transformHitPos) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        AccessorClipContext caller = (AccessorClipContext) context;
        // The box runs corner to corner from start to end, so it holds the whole segment whichever
        // way the ray points.
        AABB rayBox = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
        ShipHitResult nearest = null;
        // Starting at infinity means the first block hit found is always taken.
        double nearestDistance = Double.POSITIVE_INFINITY;
        for (Ship ship : VSGameUtilsKt.getShipsIntersecting(level, rayBox)) {
            Vec3 shipFrom = transform(ship.getWorldToShip(), from);
            // Both ends go through the same world-to-ship matrix. The caller's block and fluid
            // modes are kept. The context built for the null entity is then replaced with the
            // caller's, so the ship ray collides as the original would.
            ClipContext shipContext = new ClipContext(shipFrom, transform(ship.getWorldToShip(), to),
                    caller.accessor_getBlock(), caller.accessor_getFluid(), null);
            ((AccessorClipContext) shipContext).accessor_setCollisionContext(caller.accessor_getCollisionContext());
            BlockHitResult hit = level.m_45547_(shipContext);
            // Misses and non-block results never become the nearest hit.
            if (hit == null || hit.m_6662_() != HitResult.Type.BLOCK) {
                continue;
            }
            // The distance is measured in this ship's own space from its start point. On a tie the
            // earlier ship is kept.
            double distance = hit.m_82450_().m_82557_(shipFrom);
            if (distance >= nearestDistance) {
                continue;
            }
            nearestDistance = distance;
            // Only the location is mapped back. The other hit arguments are passed through as they
            // are, so the block position and face stay in ship space.
            Vec3 location = transformHitPos ? transform(ship.getShipToWorld(), hit.m_82450_()) : hit.m_82450_();
            nearest = ShipHitResult.of(new BlockHitResult(location, hit.m_82434_(), hit.m_82425_(), hit.m_82436_()),
                    ship.getWorldToShip(), ship.getShipToWorld());
        }
        return nearest;
    }

    /**
     * transformPosition uses w = 1, so the matrix's translation applies as well as its rotation.
     */
    private static Vec3 transform(Matrix4dc matrix, Vec3 position) {
        Vector3d transformed = matrix.transformPosition(new Vector3d(position.f_82479_, position.f_82480_, position.f_82481_));
        return new Vec3(transformed.x, transformed.y, transformed.z);
    }
}
