/*
 * A copper watering can holding up to 64 water. Sneak-using it on a block sets it down; used
 * towards a water source it fills; otherwise it is poured, a water every ten ticks, for as long as
 * it is held in use. Each pour gives the farmland looked at (or under the crop looked at), within 5
 * blocks, full moisture, and with fertilizer loaded grows that crop once as bone meal would,
 * spending one level. Fertilizer (bonemeal substitutes, one level an item up to 32, one kind at a
 * time) is loaded by right-clicking it onto the can in an inventory, or the can onto it.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.tag.HHModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class WateringCanItem extends BlockItem {
    public static final int MAX_WATER = 64;
    public static final int MAX_FERTILIZER = 32;
    private static final double REACH = 5.0;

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
        if (player.pick(REACH, 1.0F, true) instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK
                && level.getBlockState(hit.getBlockPos()).getFluidState().isSourceOfType(Fluids.WATER) && addWater(player.getItemInHand(hand), MAX_WATER)) {
            return InteractionResult.SUCCESS;
        }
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
        if (level instanceof ServerLevel serverLevel && remainingTicks % 10 == 0) {
            int water = getWater(stack) - 1;
            stack.set(HHModDataComponents.WATER_LEVEL.get(), Math.max(0, water));
            if (entity.pick(REACH, 1.0F, false) instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
                pour(serverLevel, hit.getBlockPos(), stack);
            }
            if (water <= 0) {
                entity.stopUsingItem();
            }
        }
    }

    private static void pour(ServerLevel level, BlockPos pos, ItemStack stack) {
        if (!(level.getBlockState(pos).getBlock() instanceof FarmBlock)) {
            pos = pos.below();
        }
        BlockState farmland = level.getBlockState(pos);
        if (!(farmland.getBlock() instanceof FarmBlock)) {
            return;
        }
        level.setBlock(pos, farmland.setValue(FarmBlock.MOISTURE, FarmBlock.MAX_MOISTURE), Block.UPDATE_CLIENTS);
        BlockPos cropPos = pos.above();
        BlockState crop = level.getBlockState(cropPos);
        int fertilizer = stack.getOrDefault(HHModDataComponents.BONEMEAL_LEVEL.get(), 0);
        if (fertilizer > 0 && crop.getBlock() instanceof BonemealableBlock growable && growable.isValidBonemealTarget(level, cropPos, crop)) {
            growable.performBonemeal(level, level.getRandom(), cropPos, crop);
            stack.set(HHModDataComponents.BONEMEAL_LEVEL.get(), fertilizer - 1);
            if (fertilizer == 1) {
                stack.set(HHModDataComponents.FERTILIZER_ITEM.get(), null);
            }
        }
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack can, Slot slot, ClickAction action, Player player) {
        ItemStack fertilizer = slot.getItem();
        if (action != ClickAction.SECONDARY || !loadFertilizer(can, fertilizer, player)) {
            return false;
        }
        slot.set(fertilizer.isEmpty() ? ItemStack.EMPTY : fertilizer);
        return true;
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack can, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY || !slot.allowModification(player) || !loadFertilizer(can, other, player)) {
            return false;
        }
        access.set(other.isEmpty() ? ItemStack.EMPTY : other);
        return true;
    }

    /** Loads one level per item of a bonemeal substitute, up to the can's room; a fertilizer other than the loaded one is refused. */
    private static boolean loadFertilizer(ItemStack can, ItemStack fertilizer, Player player) {
        int level = can.getOrDefault(HHModDataComponents.BONEMEAL_LEVEL.get(), 0);
        Item loaded = can.get(HHModDataComponents.FERTILIZER_ITEM.get());
        int used = Math.min(fertilizer.getCount(), MAX_FERTILIZER - level);
        if (!fertilizer.is(HHModTags.BONEMEAL_SUBSTITUTES) || loaded != null && !fertilizer.is(loaded) || used <= 0) {
            return false;
        }
        can.set(HHModDataComponents.BONEMEAL_LEVEL.get(), level + used);
        can.set(HHModDataComponents.FERTILIZER_ITEM.get(), fertilizer.getItem());
        fertilizer.shrink(used);
        player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 1.0F);
        return true;
    }
}
