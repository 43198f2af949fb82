/*
 * Declares the hook a ripple particle must implement so the compat code can give it a world-space
 * normal.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

import org.joml.Vector3f;

public interface RippleParticleAddon {
    void asyncedParticles$setNormal(Vector3f normal);
}
