// Stand-in for Minecraft's Animal: a breedable mob that falls in love when fed its food.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;
    private Player loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean isFood(ItemStack stack) {
        return false;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLove(Player player) {
        inLove = 600;
        loveCause = player;
    }

    public void resetLove() {
        inLove = 0;
    }

    public Player getLoveCause() {
        return loveCause;
    }

    /** Love wears off a tick at a time, as in the game. */
    @Override
    public void tick() {
        super.tick();
        if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isFood(stack) || isBaby() || isInLove()) {
            return InteractionResult.PASS;
        }
        stack.consume(1, player);
        setInLove(player);
        return InteractionResult.SUCCESS;
    }

    protected AgeableMob getBreedOffspring(ServerLevel level, Animal partner) {
        return null;
    }

    /** Makes a baby with the partner at this animal's feet; both parents are out of love. */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob baby = getBreedOffspring(level, partner);
        resetLove();
        partner.resetLove();
        if (baby != null) {
            baby.setBaby(true);
            baby.snapTo(getX(), getY(), getZ(), 0.0F, 0.0F);
            level.addFreshEntity(baby);
        }
    }
}
