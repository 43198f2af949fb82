/*
 * Implementers hand back a class as an ASM ClassNode tree through getMixinClass.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.coremod.mixin_extension.target_modifier;

import org.objectweb.asm.tree.ClassNode;

public interface MixinClassProvider {
    ClassNode getMixinClass();
}
