/*
 * Fired before an entity teleports; a handler may cancel the teleport or read the target it was
 * headed for.
 */
package alabaster.hearthandharvest.fabric.event.entity;

import alabaster.hearthandharvest.fabric.eventbus.Event;

import net.minecraft.world.entity.monster.EnderMan;

public abstract class EntityTeleportEvent extends Event {
    private final double targetX;
    private final double targetY;
    private final double targetZ;

    protected EntityTeleportEvent(double targetX, double targetY, double targetZ) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public double getTargetX() {
        return targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /** An enderman teleporting on its own. */
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(EnderMan entity, double targetX, double targetY, double targetZ) {
            super(targetX, targetY, targetZ);
        }
    }
}
