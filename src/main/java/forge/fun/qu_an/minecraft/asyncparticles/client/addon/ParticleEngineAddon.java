/*
 * Declares internal methods that a particle engine object exposes to register a ParticleRenderType
 * and to store and read back a Frustum.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.addon;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.culling.Frustum;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface ParticleEngineAddon {
    void asyncparticle$addRenderType(ParticleRenderType renderType);

    void asyncparticle$setFrustum(Frustum frustum);

    Frustum asyncparticle$getFrustum();
}
