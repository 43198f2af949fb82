/*
 * Adds no members to LevelRenderer. Priority 1600 makes it apply after mixins at the default
 * priority of 1000.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric_api;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = LevelRenderer.class, priority = 1600)
public abstract class MixinLevelRenderer_Late {
}
