/*
 * Declares per-particle weather state: a stored weather AABB and an invisible flag, each with a
 * getter and a setter.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.prettyrain.forge;

import net.minecraft.world.phys.AABB;

public interface PrettyRainAddon {
    AABB asyncparticles$getWeatherAABB();

    void asyncparticles$setWeatherAABB(AABB weatherAABB);

    boolean asyncparticles$invisible();

    void asyncparticles$setInvisible(boolean invisible);
}
