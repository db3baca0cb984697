// Stand-in for Minecraft's PathNavigation: where a mob is heading; the mob walks straight there.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public boolean isDone() {
        return target == null;
    }

    /** Moves the mob a step toward the target. */
    public void tick() {
        if (target == null) {
            return;
        }
        Vec3 toTarget = target.subtract(mob.position());
        double step = 0.2 * speed;
        if (toTarget.length() <= step) {
            mob.setPos(target.x, target.y, target.z);
            target = null;
        } else {
            Vec3 next = mob.position().add(toTarget.normalize().scale(step));
            mob.setPos(next.x, next.y, next.z);
        }
    }
}
