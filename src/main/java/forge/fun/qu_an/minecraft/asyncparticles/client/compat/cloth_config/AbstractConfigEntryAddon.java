/*
 * Declares one setter that hands a config entry an original value of its type T.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.cloth_config;

public interface AbstractConfigEntryAddon<T> {
    void asyncparticles$setOriginal(T original);
}
