/*
 * Reports the loader this build targets; getCurrentTarget always returns the fixed string "forge".
 */
package forge.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_0d1f1dd7d49e51e466154f7c365b00644ab32b1554210b0fe60074773c8e3addAsyncParticlescommon230alpha3devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
