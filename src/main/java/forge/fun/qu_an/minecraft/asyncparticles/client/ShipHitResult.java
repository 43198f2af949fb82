/*
 * Extends a block hit result with a pair of transforms, one from world to ship space and one from
 * ship back to world. Code that finds a hit inside a ship can carry both matrices with the hit.
 * MixinRainParticle reads shipToWorld to turn the hit face's normal into world space.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4dc;

public class ShipHitResult extends BlockHitResult {
    public final Matrix4dc worldToShip;
    public final Matrix4dc shipToWorld;

    public ShipHitResult(Vec3 vec3, Direction direction, BlockPos blockPos, boolean isInside, Matrix4dc worldToShip, Matrix4dc shipToWorld) {
        super(vec3, direction, blockPos, isInside);
        this.worldToShip = worldToShip;
        this.shipToWorld = shipToWorld;
    }

    /**
     * Copies location, face, block position and inside flag from an existing hit; the two matrices
     * are stored as given, by reference.
     */
    public static ShipHitResult of(BlockHitResult blockHitResult, Matrix4dc worldToShip, Matrix4dc shipToWorld) {
        return new ShipHitResult(blockHitResult.m_82450_(), blockHitResult.m_82434_(), blockHitResult.m_82425_(), blockHitResult.m_82436_(), worldToShip, shipToWorld);
    }
}
