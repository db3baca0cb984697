// Stand-in for Minecraft's PathNavigation: where a mob is heading; it hands the target to the mob's move control each tick until the mob stands over it.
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

    public void tick() {
        if (target == null) {
            return;
        }
        if (reached(target.subtract(mob.position()))) {
            target = null;
        } else {
            mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speed);
        }
    }

    /** A walking mob's way ends on the ground, over the target. */
    protected boolean reached(Vec3 offset) {
        return offset.multiply(1, 0, 1).length() < 1.0E-7;
    }
}
