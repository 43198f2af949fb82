/*
 * Declares a setter for a ripple particle's normal, which PrettyRainCompat passes in world space.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.prettyrain.forge;

import org.joml.Vector3f;

public interface RippleParticleAddon {
    void asyncedParticles$setNormal(Vector3f normal);
}
