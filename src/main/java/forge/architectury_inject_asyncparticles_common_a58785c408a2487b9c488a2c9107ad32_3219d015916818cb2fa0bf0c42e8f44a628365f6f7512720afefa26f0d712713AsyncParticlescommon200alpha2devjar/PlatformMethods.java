/*
 * Names the platform this build targets: getCurrentTarget always returns the constant string
 * "forge".
 */
package forge.architectury_inject_asyncparticles_common_a58785c408a2487b9c488a2c9107ad32_3219d015916818cb2fa0bf0c42e8f44a628365f6f7512720afefa26f0d712713AsyncParticlescommon200alpha2devjar;

public final class PlatformMethods {
  public static String getCurrentTarget() {
    return "forge";
  }
}
