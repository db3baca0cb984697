// Stand-in for Minecraft's TamableAnimal: an animal that a player can tame and tell to sit.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean orderedToSit;
    private LivingEntity owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        owner = player;
    }

    public boolean isTame() {
        return owner != null;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity == owner;
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    /**
     * The pose follows the sit order here; Minecraft keeps the pose as a separate flag from the
     * order.
     */
    public boolean isInSittingPose() {
        return orderedToSit;
    }
}
