/* Stand-in for Minecraft's client (SRG names): the player and the particle engine. */
package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Entity f_91074_;
    public final ParticleEngine f_91061_ = new ParticleEngine();

    /**
     * Always ready here; Minecraft's getInstance gives null until the client is built.
     */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
