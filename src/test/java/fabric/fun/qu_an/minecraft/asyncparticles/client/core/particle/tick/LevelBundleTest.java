/*
 * Checks LevelBundle's static running and available tests against the client's level, player,
 * camera entity and pause flag. It also checks that a bundle reports a reset once one of those
 * parts is replaced or cleared. Each test starts from a full, unpaused state.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.tick;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LevelBundleTest {
    /**
     * This is a shared client instance, so the method run before each test must restore every
     * field a test changes.
     */
    private final class_310 mc = class_310.method_1551();

    @BeforeEach
    void enterLevel() {
        mc.field_1687 = new class_638();
        mc.field_1724 = new class_746();
        mc.cameraEntity = mc.field_1724;
        mc.paused = false;
    }

    @Test
    void runningNeedsEveryPartAndNoPause() {
        assertTrue(LevelBundle.isLevelRunning());
        // Pausing only stops the running check; the level still counts as available.
        mc.paused = true;
        assertFalse(LevelBundle.isLevelRunning());
        assertTrue(LevelBundle.isLevelAvailable());
        mc.paused = false;
        // Without a camera entity, neither check holds, even while unpaused.
        mc.cameraEntity = null;
        assertFalse(LevelBundle.isLevelRunning());
        assertFalse(LevelBundle.isLevelAvailable());
    }

    @Test
    void resetWhenAnyPartIsReplacedOrGone() {
        // The bundle captures the current level, player and camera entity. Assigning a new level
        // object afterwards, or clearing the player, makes it report a reset.
        LevelBundle bundle = new LevelBundle(mc.field_1687, mc.field_1724, mc.method_1560());
        assertFalse(bundle.isLevelReset());
        mc.field_1687 = new class_638();
        assertTrue(bundle.isLevelReset());
        bundle = new LevelBundle(mc.field_1687, mc.field_1724, mc.method_1560());
        mc.field_1724 = null;
        assertTrue(bundle.isLevelReset());
    }
}
