/*
 * Stand-in for Forge's loading mod list, filled from the mod list the launch is given: the system
 * property fml.mods, as modid=version pairs split by commas.
 */
package net.minecraftforge.fml.loading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList(System.getProperty("fml.mods", ""));
    private final Map<String, ModFileInfo> files = new HashMap<>();

    private LoadingModList(String mods) {
        for (String mod : mods.split(",")) {
            String[] idAndVersion = mod.trim().split("=", 2);
            if (idAndVersion.length == 2) {
                DefaultArtifactVersion version = new DefaultArtifactVersion(idAndVersion[1]);
                files.put(idAndVersion[0], new ModFileInfo(List.of(() -> version)));
            }
        }
    }

    public static LoadingModList get() {
        return INSTANCE;
    }

    public ModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }
}
