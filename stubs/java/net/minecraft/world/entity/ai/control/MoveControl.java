// Stand-in for Minecraft's MoveControl: moves a mob toward the position its navigation wants, a walking mob along the ground.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected Vec3 wanted;
    protected double speedModifier;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wanted = new Vec3(x, y, z);
        this.speedModifier = speed;
    }

    /** Steps over the ground toward the wanted position; gravity keeps a walking mob down. */
    public void tick() {
        if (wanted != null) {
            step(wanted.subtract(mob.position()).multiply(1, 0, 1));
        }
    }

    /** Moves the mob by the offset, at most 0.2 blocks a tick for each point of speed, until it is wanted again. */
    protected void step(Vec3 offset) {
        Vec3 move = offset.length() <= 0.2 * speedModifier ? offset : offset.normalize().scale(0.2 * speedModifier);
        mob.setPos(mob.getX() + move.x, mob.getY() + move.y, mob.getZ() + move.z);
        wanted = null;
    }
}
