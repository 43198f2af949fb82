/*
 * Returns the fixed loader name "forge" for this build; the fabric copy returns "fabric" instead.
 */
package forge.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_35e1c5707409cfc73543015e81c753809f95cb2a0c15978fb54e6dc3a5b3291dAsyncParticlescommon210alpha5devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
