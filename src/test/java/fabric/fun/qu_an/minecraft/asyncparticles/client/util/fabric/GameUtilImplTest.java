/*
 * Checks that infinityAABB spans negative to positive infinity on all three axes and returns the
 * same object on every call.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.util.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

class GameUtilImplTest {
    @Test
    void infiniteOnEveryAxisAndShared() {
        class_238 box = GameUtilImpl.infinityAABB();
        for (double min : new double[]{box.field_1323, box.field_1322, box.field_1321}) {
            assertEquals(Double.NEGATIVE_INFINITY, min);
        }
        for (double max : new double[]{box.field_1320, box.field_1325, box.field_1324}) {
            assertEquals(Double.POSITIVE_INFINITY, max);
        }
        // Because the same box is returned each time, callers share one instance.
        assertSame(box, GameUtilImpl.infinityAABB());
    }
}
