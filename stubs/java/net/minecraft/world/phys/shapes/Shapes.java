// Stand-in for Minecraft's Shapes: the empty and full shapes, and shape tests.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {
    }

    public static VoxelShape empty() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape block() {
        return create(new AABB(0, 0, 0, 1, 1, 1));
    }

    public static VoxelShape create(AABB box) {
        return new VoxelShape(List.of(box));
    }

    /**
     * The op is ignored: this only tests box overlap.
     */
    public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op) {
        return first.boxes().stream().anyMatch(a -> second.boxes().stream().anyMatch(a::intersects));
    }
}
