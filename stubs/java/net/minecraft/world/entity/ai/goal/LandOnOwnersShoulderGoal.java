// Stand-in for Minecraft's LandOnOwnersShoulderGoal: a tamed shoulder rider that is not sitting lands on its owner's free shoulder when the two touch.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.ShoulderRidingEntity;

public class LandOnOwnersShoulderGoal extends Goal {
    private final ShoulderRidingEntity entity;

    public LandOnOwnersShoulderGoal(ShoulderRidingEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean canUse() {
        return entity.getOwner() instanceof ServerPlayer && !entity.isOrderedToSit() && entity.canSitOnShoulder();
    }

    @Override
    public void tick() {
        ServerPlayer owner = (ServerPlayer) entity.getOwner();
        if (entity.getBoundingBox().intersects(owner.getBoundingBox())) {
            entity.setEntityOnShoulder(owner);
        }
    }
}
