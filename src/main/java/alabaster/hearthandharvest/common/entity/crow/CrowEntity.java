/*
 * A crow: a small bird that perches on haunted scarecrows and flies off when scared. Like a
 * parrot, a player tames it with seeds (one in ten feedings), its owner tells it to sit or stand,
 * and a tamed crow that is not sitting lands on its owner's free shoulder.
 */
package alabaster.hearthandharvest.common.entity.crow;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.LandOnOwnersShoulderGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.ShoulderRidingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CrowEntity extends ShoulderRidingEntity {
    public CrowEntity(EntityType<? extends CrowEntity> type, Level level) {
        super(type, level);
        this.moveControl = new FlyingMoveControl(this, 10, false);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AttributeSupplier.builder().add("max_health", 6.0).add("flying_speed", 0.4).add("movement_speed", 0.2);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new LandOnOwnersShoulderGoal(this));
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!this.isTame() && stack.is(ItemTags.PARROT_FOOD)) {
            stack.consume(1, player);
            if (this.level() instanceof ServerLevel && this.random.nextInt(10) == 0) {
                this.tame(player);
            }
            return InteractionResult.SUCCESS;
        }
        if (this.isOwnedBy(player)) {
            this.setOrderedToSit(!this.isOrderedToSit());
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return null;
    }
}
