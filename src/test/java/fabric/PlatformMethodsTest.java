/*
 * Checks that each of three copies of PlatformMethods reports "fabric" as its current target. Each
 * copy sits under its own generated package, so whichever copy is on the classpath answers the
 * same.
 */
package fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {
    @Test
    void everyCopyNamesFabric() {
        // There is one assertion per copy, so a copy that reports a different target fails on its
        // own assertion.
        assertEquals("fabric", fabric.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_1c5d7126f0e5982a49499629333238c00ae80cba5b1860681151e0ba7532ef85AsyncParticlescommon210alpha0devjar.PlatformMethods.getCurrentTarget());
        assertEquals("fabric", fabric.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_3219d015916818cb2fa0bf0c42e8f44a628365f6f7512720afefa26f0d712713AsyncParticlescommon200alpha2devjar.PlatformMethods.getCurrentTarget());
        assertEquals("fabric", fabric.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_35e1c5707409cfc73543015e81c753809f95cb2a0c15978fb54e6dc3a5b3291dAsyncParticlescommon210alpha5devjar.PlatformMethods.getCurrentTarget());
    }
}
