// Stand-in for Minecraft's HitResult: where a ray or a projectile hit, and what.
package net.minecraft.world.phys;

public interface HitResult {
    Vec3 getLocation();

    Type getType();

    enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
