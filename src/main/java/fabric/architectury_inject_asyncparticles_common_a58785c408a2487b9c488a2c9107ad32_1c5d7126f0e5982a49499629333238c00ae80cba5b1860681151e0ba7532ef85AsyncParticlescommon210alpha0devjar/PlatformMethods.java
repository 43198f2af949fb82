/*
 * Supplies a fixed platform name: getCurrentTarget always returns "fabric", keeps no state and
 * needs no setup.
 */
package fabric.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_1c5d7126f0e5982a49499629333238c00ae80cba5b1860681151e0ba7532ef85AsyncParticlescommon210alpha0devjar;

@SuppressWarnings("unused")
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
