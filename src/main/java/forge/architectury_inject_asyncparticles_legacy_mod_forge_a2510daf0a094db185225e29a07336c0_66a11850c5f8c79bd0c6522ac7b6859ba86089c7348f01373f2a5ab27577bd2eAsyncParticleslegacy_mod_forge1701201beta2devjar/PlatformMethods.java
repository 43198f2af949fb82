/*
 * Reports the platform this build targets: getCurrentTarget always returns the fixed string
 * "forge".
 */
package forge.architectury_inject_asyncparticles_legacy_mod_forge_a2510daf0a094db185225e29a07336c0_66a11850c5f8c79bd0c6522ac7b6859ba86089c7348f01373f2a5ab27577bd2eAsyncParticleslegacy_mod_forge1701201beta2devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
