package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

import forge.fun.qu_an.minecraft.asyncparticles.client.VSClientUtils;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Ship collision for Particle Rain's weather particles.
 */
public interface ParticleRainAddon {
    /**
     * SNOW is the only type. Its collide consults ships only, never world blocks.
     */
    enum Type {
        SNOW;

        /**
         * The motion clipped by ships, or the motion unchanged when no ship is in the way.
         */
        public Vec3 collide(Level level, Vec3 position, Vec3 motion, AABB aabb) {
            // Particles have no entity, so null is passed. A null result means no ship shape lies
            // in the path.
            Vec3 shipMotion = VSClientUtils.entityMovColShipOnly(null, motion, aabb, level);
            return shipMotion == null ? motion : shipMotion;
        }
    }
}
