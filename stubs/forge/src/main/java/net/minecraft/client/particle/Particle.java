/*
 * Stand-in for Minecraft's Particle (SRG names): position, velocity, a bounding box, and a move
 * that collides with the level's blocks.
 */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected static final double f_197408_ = 100.0 * 100.0;
    protected final ClientLevel f_107208_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107218_;
    protected boolean f_107205_;
    protected boolean f_107219_ = true;
    private boolean removed;
    private AABB box;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.box = new AABB(x - 0.1, y, z - 0.1, x + 0.1, y + 0.2, z + 0.1);
        m_107275_();
    }

    public void m_107250_(float width, float height) {
        double x = (box.f_82288_ + box.f_82291_) / 2;
        double z = (box.f_82290_ + box.f_82293_) / 2;
        box = new AABB(x - width / 2, box.f_82289_, z - width / 2, x + width / 2, box.f_82289_ + height, z + width / 2);
    }

    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void setVelocity(double xd, double yd, double zd) {
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public Vec3 position() {
        return new Vec3(f_107212_, f_107213_, f_107214_);
    }

    public AABB m_107277_() {
        return box;
    }

    public void m_107259_(AABB box) {
        this.box = box;
    }

    public void m_107275_() {
        f_107212_ = (box.f_82288_ + box.f_82291_) / 2;
        f_107213_ = box.f_82289_;
        f_107214_ = (box.f_82290_ + box.f_82293_) / 2;
    }

    /**
     * This move always collides, never stops early and never zeroes x or z velocity on a blocked
     * axis, unlike Minecraft's move, which skips collision for particles without physics or moving
     * 100 blocks or more.
     */
    public void m_6257_(double dx, double dy, double dz) {
        Vec3 move = Entity.m_198894_(null, new Vec3(dx, dy, dz), box, f_107208_, List.of());
        m_107259_(box.m_82386_(move.f_82479_, move.f_82480_, move.f_82481_));
        m_107275_();
        f_107218_ = dy != move.f_82480_ && dy < 0;
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);
}
