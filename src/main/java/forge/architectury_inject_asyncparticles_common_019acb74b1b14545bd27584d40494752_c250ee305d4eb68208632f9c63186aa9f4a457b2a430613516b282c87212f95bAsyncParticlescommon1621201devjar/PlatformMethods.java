/*
 * Reports which loader this build targets: getCurrentTarget always returns the constant "forge".
 */
package forge.architectury_inject_asyncparticles_common_019acb74b1b14545bd27584d40494752_c250ee305d4eb68208632f9c63186aa9f4a457b2a430613516b282c87212f95bAsyncParticlescommon1621201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
