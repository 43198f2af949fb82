/*
 * Stand-in for a Valkyrien Skies ship: a transform over blocks kept in the level at shipyard
 * positions (the ship-space box), and the world box that they fill.
 */
package org.valkyrienskies.core.api.ships;

import org.joml.primitives.AABBd;
import org.joml.Matrix4d;
import org.joml.Matrix4dc;

public class Ship {
    private final Matrix4dc shipToWorld;
    private final Matrix4dc worldToShip;
    private final AABBd worldAABB;

    public Ship(Matrix4dc shipToWorld, AABBd shipAABB) {
        this.shipToWorld = shipToWorld;
        this.worldToShip = shipToWorld.invert(new Matrix4d());
        this.worldAABB = shipAABB.transform(shipToWorld, new AABBd());
    }

    public Matrix4dc getShipToWorld() {
        return shipToWorld;
    }

    public Matrix4dc getWorldToShip() {
        return worldToShip;
    }

    public AABBd getWorldAABB() {
        return worldAABB;
    }
}
