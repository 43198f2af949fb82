/*
 * Stand-in for Minecraft's Level (SRG names): solid cubes and water blocks by position, a weather
 * flag, block collision boxes and a block raycast.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final Set<BlockPos> waterBlocks = new HashSet<>();
    public boolean weatherFlag;

    public FluidState m_6425_(BlockPos pos) {
        return new FluidState(waterBlocks.contains(pos) ? Fluids.f_76193_ : Fluids.f_76191_);
    }

    public boolean m_46470_() {
        return weatherFlag;
    }

    private static AABB cube(BlockPos pos) {
        return new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    /** The boxes of the solid blocks that meet the area. */
    public List<AABB> collisionBoxes(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        for (BlockPos pos : solidBlocks) {
            if (cube(pos).intersects(area)) {
                boxes.add(cube(pos));
            }
        }
        return boxes;
    }

    /** The nearest solid block, or water when the context asks for fluids, on the ray; null for none. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {context.m_45693_().f_82479_ - start[0], context.m_45693_().f_82480_ - start[1],
                context.m_45693_().f_82481_ - start[2]};
        Set<BlockPos> candidates = new HashSet<>(solidBlocks);
        if (context.f_45685_ == ClipContext.Fluid.ANY) {
            candidates.addAll(waterBlocks);
        }
        BlockHitResult nearest = null;
        double nearestT = Double.POSITIVE_INFINITY;
        for (BlockPos pos : candidates) {
            int[] min = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
            double enter = Double.NEGATIVE_INFINITY;
            double exit = Double.POSITIVE_INFINITY;
            int axis = 1;
            for (int a = 0; a < 3; a++) {
                if (delta[a] == 0) {
                    if (start[a] < min[a] || start[a] > min[a] + 1) {
                        exit = Double.NEGATIVE_INFINITY;
                    }
                    continue;
                }
                double t1 = (min[a] - start[a]) / delta[a];
                double t2 = (min[a] + 1 - start[a]) / delta[a];
                if (Math.min(t1, t2) > enter) {
                    enter = Math.min(t1, t2);
                    axis = a;
                }
                exit = Math.min(exit, Math.max(t1, t2));
            }
            double t = Math.max(enter, 0);
            if (t <= exit && t <= 1 && t < nearestT) {
                nearestT = t;
                int sign = delta[axis] > 0 ? -1 : 1;
                Direction face = Direction.UP;
                for (Direction direction : Direction.values()) {
                    int[] normal = {direction.m_122436_().m_123341_(), direction.m_122436_().m_123342_(),
                            direction.m_122436_().m_123343_()};
                    if (normal[axis] == sign) {
                        face = direction;
                    }
                }
                Vec3 location = new Vec3(start[0] + delta[0] * t, start[1] + delta[1] * t, start[2] + delta[2] * t);
                nearest = new BlockHitResult(location, face, pos, enter < 0);
            }
        }
        // Gives null when nothing is hit, whereas Minecraft's clip gives a miss result of type
        // MISS at the ray's end.
        return nearest;
    }
}
