// Stand-in for Minecraft's DefaultRandomPos: a spot for a mob to walk to, here straight away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static Vec3 getPosAway(PathfinderMob mob, int horizontalRange, int verticalRange, Vec3 from) {
        Vec3 away = mob.position().subtract(from);
        Vec3 flat = new Vec3(away.x, 0, away.z);
        return flat.length() < 1.0E-4 ? null : mob.position().add(flat.normalize().scale(horizontalRange));
    }
}
