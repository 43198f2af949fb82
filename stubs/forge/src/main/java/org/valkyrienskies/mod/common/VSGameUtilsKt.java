/* Stand-in for Valkyrien Skies' game utilities: the ships of a level, by world box. */
package org.valkyrienskies.mod.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.primitives.AABBd;
import org.valkyrienskies.core.api.ships.Ship;

public final class VSGameUtilsKt {
    private static final Map<Level, List<Ship>> SHIPS = new WeakHashMap<>();

    private VSGameUtilsKt() {
    }

    public static void addShip(Level level, Ship ship) {
        SHIPS.computeIfAbsent(level, key -> new ArrayList<>()).add(ship);
    }

    public static Iterable<Ship> getShipsIntersecting(Level level, AABB box) {
        AABBd area = new AABBd(box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_);
        return SHIPS.getOrDefault(level, List.of()).stream().filter(ship -> ship.getWorldAABB().intersectsAABB(area)).toList();
    }
}
