/*
 * Declares one no-argument method that implementing buffer sources expose under a prefixed name.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

public interface BufferSourceAddon {
    void asyncedParticles$endOffThreads();
}
