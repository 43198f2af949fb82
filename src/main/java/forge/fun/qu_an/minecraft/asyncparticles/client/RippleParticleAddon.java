/*
 * Declares a setter through which a particle receives a normal vector; MixinRainParticle uses it
 * to orient ripple particles.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

import org.joml.Vector3f;

public interface RippleParticleAddon {
    void asyncedParticles$setNormal(Vector3f normal);
}
