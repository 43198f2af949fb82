/*
 * Stand-in for Minecraft's Entity (SRG names): collideBoundingBox clips a box's movement against
 * the level's solid blocks, axis by axis (y, then x, then z).
 */
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * Ignores entity and shapes and always clips x before z; Minecraft's collideBoundingBox also
     * clips against the given shapes and takes z first when z's movement is the larger.
     */
    public static Vec3 m_198894_(Entity entity, Vec3 movement, AABB box, Level level, List<?> shapes) {
        List<AABB> blocks = level.collisionBoxes(box.expandTowards(movement));
        double dy = clip(blocks, box, movement.f_82480_, 1);
        box = box.m_82386_(0, dy, 0);
        double dx = clip(blocks, box, movement.f_82479_, 0);
        box = box.m_82386_(dx, 0, 0);
        double dz = clip(blocks, box, movement.f_82481_, 2);
        return new Vec3(dx, dy, dz);
    }

    private static double[] bounds(AABB box) {
        return new double[]{box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
    }

    private static double clip(List<AABB> blocks, AABB moving, double distance, int axis) {
        double[] box = bounds(moving);
        for (AABB block : blocks) {
            double[] other = bounds(block);
            boolean beside = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (box[a] >= other[a + 3] || box[a + 3] <= other[a])) {
                    beside = false;
                }
            }
            if (beside && distance > 0 && box[axis + 3] <= other[axis]) {
                distance = Math.min(distance, other[axis] - box[axis + 3]);
            } else if (beside && distance < 0 && box[axis] >= other[axis + 3]) {
                distance = Math.max(distance, other[axis + 3] - box[axis]);
            }
        }
        return distance;
    }
}
