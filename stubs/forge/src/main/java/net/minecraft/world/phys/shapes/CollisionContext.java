/*
 * Stand-in for Minecraft's CollisionContext (SRG names): what a shape query knows of who asks. Only
 * the empty context and the one made for an entity.
 */
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        return new CollisionContext() {
        };
    }

    static CollisionContext m_82750_(Entity entity) {
        return new CollisionContext() {
        };
    }
}
