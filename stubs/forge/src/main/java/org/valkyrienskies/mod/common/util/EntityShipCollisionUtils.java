/*
 * Stand-in for Valkyrien Skies' entity-ship collision: a box's movement is turned into each ship's
 * space and clipped against the ship's blocks there.
 */
package org.valkyrienskies.mod.common.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.primitives.AABBd;
import org.joml.Matrix4dc;
import org.joml.Vector3d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class EntityShipCollisionUtils {
    public static final EntityShipCollisionUtils INSTANCE = new EntityShipCollisionUtils();

    /** The ship blocks, as ship-space boxes, that the box meets along the movement. */
    private List<AABB> getShipPolygonsCollidingWithEntity(Entity entity, Vec3 movement, AABB box, Level level) {
        List<AABB> shapes = new ArrayList<>();
        AABB swept = box.expandTowards(movement);
        for (Ship ship : VSGameUtilsKt.getShipsIntersecting(level, swept)) {
            shapes.addAll(level.collisionBoxes(toShip(swept, ship.getWorldToShip())));
        }
        return shapes;
    }

    public Vec3 adjustEntityMovementForShipCollisions(Entity entity, Vec3 movement, AABB box, Level level) {
        for (Ship ship : VSGameUtilsKt.getShipsIntersecting(level, box.expandTowards(movement))) {
            Vector3d inShip = ship.getWorldToShip().transformDirection(
                    new Vector3d(movement.f_82479_, movement.f_82480_, movement.f_82481_));
            Vec3 clipped = Entity.m_198894_(entity, new Vec3(inShip.x, inShip.y, inShip.z),
                    toShip(box, ship.getWorldToShip()), level, List.of());
            Vector3d inWorld = ship.getShipToWorld().transformDirection(
                    new Vector3d(clipped.f_82479_, clipped.f_82480_, clipped.f_82481_));
            movement = new Vec3(inWorld.x, inWorld.y, inWorld.z);
        }
        return movement;
    }

    private static AABB toShip(AABB box, Matrix4dc worldToShip) {
        AABBd inShip = new AABBd(box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_)
                .transform(worldToShip);
        return new AABB(inShip.minX, inShip.minY, inShip.minZ, inShip.maxX, inShip.maxY, inShip.maxZ);
    }
}
