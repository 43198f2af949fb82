/*
 * Decides whether a particle should render by checking, by reference, that the world it reports
 * through IEParticle is the one from Minecraft's f_91074_.m_9236_().
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.immersive_portals;

import forge.fun.qu_an.minecraft.asyncparticles.client.addon.GpuParticleAddon;

import net.minecraft.client.Minecraft;

import qouteall.imm_ptl.core.mixin.client.particle.IEParticle;

public class ImmersivePortalsCompat {
    /**
     * The argument must also implement IEParticle, or the cast throws ClassCastException.
     */
    public static boolean shouldRenderParticle(GpuParticleAddon gpuParticle) {
        return (((IEParticle)gpuParticle).portal_getWorld() == Minecraft.m_91087_().f_91074_.m_9236_());
    }
}
