/*
 * Declares one setter that hands a list entry an original List of T elements.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.cloth_config;

import java.util.List;

public interface AbstractListListEntryAddon<T> {
    void asyncparticles$setOriginal(List<T> original);
}
