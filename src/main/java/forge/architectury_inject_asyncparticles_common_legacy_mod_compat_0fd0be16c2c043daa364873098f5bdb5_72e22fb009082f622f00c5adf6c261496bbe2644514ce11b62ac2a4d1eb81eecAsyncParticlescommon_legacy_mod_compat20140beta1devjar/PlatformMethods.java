/*
 * Reports the current platform target as the fixed string "forge".
 */
package forge.architectury_inject_asyncparticles_common_legacy_mod_compat_0fd0be16c2c043daa364873098f5bdb5_72e22fb009082f622f00c5adf6c261496bbe2644514ce11b62ac2a4d1eb81eecAsyncParticlescommon_legacy_mod_compat20140beta1devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
