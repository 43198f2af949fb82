/* Stand-in for Minecraft's client (MinecraftClient, intermediary names). */
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_1297 cameraEntity;
    public boolean paused;

    /**
     * This is never null here, unlike Minecraft's before startup.
     */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }

    public boolean method_1493() {
        return paused;
    }
}
