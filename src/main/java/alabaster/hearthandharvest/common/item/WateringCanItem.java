/*
 * A copper watering can holding up to 64 water. Sneak-using it on a block sets it down; otherwise
 * it is poured, a water every ten ticks, for as long as it is held in use.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.registry.HHModDataComponents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class WateringCanItem extends BlockItem {
    public static final int MAX_WATER = 64;

    public WateringCanItem(Block block, Properties properties) {
        super(block, properties);
    }

    public static int getWater(ItemStack stack) {
        return stack.getOrDefault(HHModDataComponents.WATER_LEVEL.get(), 0);
    }

    /** Adds water up to the can's capacity; false when nothing was added. */
    public static boolean addWater(ItemStack stack, int amount) {
        int water = getWater(stack);
        int filled = Math.min(MAX_WATER, water + amount);
        if (filled == water) {
            return false;
        }
        stack.set(HHModDataComponents.WATER_LEVEL.get(), filled);
        return true;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return context.getPlayer() != null && context.getPlayer().isShiftKeyDown() ? super.useOn(context) : InteractionResult.PASS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (getWater(player.getItemInHand(hand)) <= 0) {
            return InteractionResult.FAIL;
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
        if (!level.isClientSide() && remainingTicks % 10 == 0) {
            int water = getWater(stack) - 1;
            stack.set(HHModDataComponents.WATER_LEVEL.get(), Math.max(0, water));
            if (water <= 0) {
                entity.stopUsingItem();
            }
        }
    }
}
