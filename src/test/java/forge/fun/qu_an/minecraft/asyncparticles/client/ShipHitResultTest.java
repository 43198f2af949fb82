/*
 * Checks that ShipHitResult.of copies a block hit's location, face, block position and inside
 * flag, and keeps both matrices as the very objects passed in.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4d;
import org.junit.jupiter.api.Test;

class ShipHitResultTest {
    @Test
    void copiesTheHitAndKeepsBothMatrices() {
        Matrix4d shipToWorld = new Matrix4d().translation(1, 2, 3);
        // The inverse is written into a fresh Matrix4d, so shipToWorld itself stays a translation
        // by (1, 2, 3).
        Matrix4d worldToShip = shipToWorld.invert(new Matrix4d());
        BlockHitResult hit = new BlockHitResult(new Vec3(1.5, 2, 3.5), Direction.EAST, new BlockPos(1, 2, 3), true);
        ShipHitResult result = ShipHitResult.of(hit, worldToShip, shipToWorld);
        assertEquals(new Vec3(1.5, 2, 3.5), result.m_82450_());
        assertEquals(Direction.EAST, result.m_82434_());
        assertEquals(new BlockPos(1, 2, 3), result.m_82425_());
        assertTrue(result.m_82436_());
        // These are identity checks, so a later change to either matrix object shows through the
        // result.
        assertSame(worldToShip, result.worldToShip);
        assertSame(shipToWorld, result.shipToWorld);
    }
}
