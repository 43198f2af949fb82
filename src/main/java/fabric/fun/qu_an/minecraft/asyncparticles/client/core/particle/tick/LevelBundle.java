/*
 * Holds a level, player and camera entity captured together, plus static checks that the client
 * object from class_310.method_1551() currently holds all three values.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.tick;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public record LevelBundle(class_638 level, class_746 player, class_1297 cameraEntity) {
    /**
     * @return If level, player and camera are available and the game is not paused.
     */
    public static boolean isLevelRunning() {
        class_310 mc = class_310.method_1551();
        // Uses the same three checks as isLevelAvailable, with the added condition that
        // mc.method_1493() is false.
        return mc.field_1687 != null && mc.field_1724 != null && mc.method_1560() != null && !mc.method_1493();
    }

    public static boolean isLevelAvailable() {
        class_310 mc = class_310.method_1551();
        return mc.field_1687 != null && mc.field_1724 != null && mc.method_1560() != null;
    }

    /**
     * Compares by reference, so a different object in any one of the three slots counts as a reset
     * even if it is equal to the captured one.
     */
    public boolean isLevelReset() {
        class_310 mc = class_310.method_1551();
        return level != mc.field_1687 || player != mc.field_1724 || cameraEntity != mc.method_1560();
    }
}
