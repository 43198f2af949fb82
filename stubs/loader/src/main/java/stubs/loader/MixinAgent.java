/*
 * Stand-in for the mod loader's mixin part: a Java agent that boots Mixin, adds the mixin configs
 * named in its argument (comma-separated) and weaves every class loaded after it.
 */
package stubs.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "stubs/loader/", "org/junit/", "org/apache/maven/"};

    private MixinAgent() {
    }

    public static void premain(String configs, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : configs.split(",")) {
            Mixins.addConfiguration(config.trim());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || redefined != null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (className.startsWith(prefix)) {
                        return null;
                    }
                }
                String name = className.replace('/', '.');
                service.loaded.add(name);
                byte[] woven = service.transformer.transformClassBytes(name, name, bytes);
                return woven == bytes ? null : woven;
            }
        });
    }
}
