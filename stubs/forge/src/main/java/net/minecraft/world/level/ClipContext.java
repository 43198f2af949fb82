/*
 * Stand-in for Minecraft's ClipContext (SRG names): a ray from one point to another, with the block
 * and fluid modes and the collision context.
 */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class ClipContext {
    private final Vec3 f_45682_;
    private final Vec3 f_45683_;
    private final Block f_45684_;
    final Fluid f_45685_;
    private final CollisionContext f_45686_;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.f_45682_ = from;
        this.f_45683_ = to;
        this.f_45684_ = block;
        this.f_45685_ = fluid;
        this.f_45686_ = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45702_() {
        return f_45682_;
    }

    public Vec3 m_45693_() {
        return f_45683_;
    }

    public enum Block {
        COLLIDER
    }

    /**
     * Minecraft also has SOURCE_ONLY and WATER.
     */
    public enum Fluid {
        NONE, ANY
    }
}
