/*
 * Adds nothing to class_761. Priority 1600 makes it apply after mixins at the default priority of
 * 1000.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.mixin.fabric_api;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = class_761.class, priority = 1600)
public abstract class MixinLevelRenderer_Late {
}
