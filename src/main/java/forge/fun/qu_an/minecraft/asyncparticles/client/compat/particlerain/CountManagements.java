/*
 * Holds two shared AtomicInteger counters, both starting at zero, so several threads can update
 * them without locking.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.particlerain;

import java.util.concurrent.atomic.AtomicInteger;

public class CountManagements {
    public static final AtomicInteger asyncParticles$particleCount = new AtomicInteger(0);
    public static final AtomicInteger asyncParticles$fogCount = new AtomicInteger(0);
}
