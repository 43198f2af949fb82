/*
 * Decides at mixin load time which mixins apply. onLoad looks up the Particle Rain mod file once,
 * and shouldApplyMixin reads that stored lookup on each call, so onLoad must run before any
 * shouldApplyMixin call. A mixin is sorted into a group by a package segment in its class name,
 * and only the two Particle Rain groups depend on the lookup. The remaining hooks do nothing,
 * return null, or leave targets unchanged.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.coremod;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Picks the Particle Rain mixins for the loaded Particle Rain version: particlerain_3 for major
 * version 3 and up, particlerain_vs below it. Every other mixin always applies.
 */
@PreLaunch
public class MixinConfigPlugin implements IMixinConfigPlugin {
    private static final String PARTICLERAIN_3 = ".mixin.fabric.particlerain_3.";
    private static final String PARTICLERAIN_VS = ".mixin.fabric.particlerain_vs.";
    /**
     * Null when no mod file with id particlerain is loaded; both Particle Rain groups then stay
     * off.
     */
    private ModFileInfo particleRain;

    @Override
    public void onLoad(String mixinPackage) {
        particleRain = LoadingModList.get().getModFileById("particlerain");
    }

    /**
     * Precondition: particleRain is non-null, which both callers check first through &&. It reads
     * the major version of the first mod in the file, so 3.0.1 gives true and 2.5 gives false.
     */
    private boolean particleRainFrom3() {
        return particleRain.getMods().get(0).getVersion().getMajorVersion() >= 3;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The match is a plain substring test on the full class name, so the check also needs the
        // dots on both sides. A name in both groups would take the first branch.
        if (mixinClassName.contains(PARTICLERAIN_3)) {
            return particleRain != null && particleRainFrom3();
        }
        if (mixinClassName.contains(PARTICLERAIN_VS)) {
            return particleRain != null && !particleRainFrom3();
        }
        return true;
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
