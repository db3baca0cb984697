/*
 * Implements a charge-based fertilizer: charges are an integer data component on the stack,
 * clamped to 0..16, spent when the item is used on a growable block and restored by stacking
 * bonemeal-substitute items with it in an inventory. Use first asks canFertilize whether anything
 * would grow, checks the cost against the charges, then plays effects on the client or calls
 * fertilize on the server. Charges drop only when fertilize reports growth. canFertilize and
 * fertilize hold one branch per plant family and must stay in step. Creative players spend
 * nothing.
 */
package alabaster.hearthandharvest.common.item;

import alabaster.hearthandharvest.common.advancement.HHSimpleTrigger;
import alabaster.hearthandharvest.common.block.IHarvestable;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisPlant;
import alabaster.hearthandharvest.common.registry.HHModDataComponents;
import alabaster.hearthandharvest.common.registry.HHModItems;
import alabaster.hearthandharvest.common.registry.HHModTriggers;
import alabaster.hearthandharvest.common.tag.HHModTags;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A bag that holds a limited number of fertilizer charges; using it on a plant spends charges to grow
 * it fully. Refilled by right-clicking bonemeal substitutes onto the bag, or the bag onto them, in an
 * inventory.
 */
public class FertilizerBagItem extends Item {

	/** Charges a freshly-crafted bag starts with. */
	public static final int STARTING_CHARGES = 4;
	/** The most charges a bag can hold. */
	public static final int MAX_CHARGES = 16;
	/** Charges each manure item adds, versus one per other fertilizer. */
	public static final int CHARGES_PER_MANURE = 2;

	/** Charges spent to grow a sapling into a tree. */
	private static final int SAPLING_COST = 2;
	/** Sugar cane and cactus columns are grown up to this height. */
	private static final int MAX_COLUMN_HEIGHT = 3;
	/** Cap on repeated growth attempts on a single block. */
	private static final int MAX_GROWTH_STEPS = 16;

	public FertilizerBagItem(Properties properties) {
		super(properties);
	}

	public static int getCharges(ItemStack stack) {
		// A stack without the component reads as 0 charges.
		return stack.getOrDefault(HHModDataComponents.FERTILIZER_CHARGES.get(), 0);
	}

	private static void setCharges(ItemStack stack, int charges) {
		// Every write is clamped: 15 + 2 stores 16, and a negative result stores 0.
		stack.set(HHModDataComponents.FERTILIZER_CHARGES.get(), Math.max(0, Math.min(MAX_CHARGES, charges)));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		Player player = context.getPlayer();
		ItemStack stack = context.getItemInHand();

		// Blocks that would not grow are passed over without spending charges or showing effects.
		if (!canFertilize(level, pos, state)) {
			return InteractionResult.PASS;
		}
		// Saplings cost 2 charges, every other plant 1.
		int cost = state.getBlock() instanceof SaplingBlock ? SAPLING_COST : 1;
		boolean creative = player != null && player.getAbilities().instabuild;
		// Runs on both sides, so the client shows the empty message and fails where the server
		// would also refuse.
		if (!creative && getCharges(stack) < cost) {
			if (level.isClientSide() && player != null) {
				player.sendOverlayMessage(Component.translatable("tooltip.hearthandharvest.fertilizer_bag.empty"));
			}
			return InteractionResult.FAIL;
		}

		if (level.isClientSide()) {
			// Client side only shows the feedback; the growth happens on the server.
			BoneMealItem.addGrowthParticles(level, pos, 15);
			level.playSound(player, pos, SoundEvents.BONE_MEAL_USE, SoundSource.BLOCKS, 1.0F, 1.0F);
			return InteractionResult.SUCCESS;
		}

		// Charges are taken only when fertilize returns true; a server-side attempt that grows
		// nothing costs nothing and returns PASS.
		if (level instanceof ServerLevel serverLevel && fertilize(serverLevel, pos, state)) {
			if (!creative) {
				setCharges(stack, getCharges(stack) - cost);
			}
			if (player != null) {
				HHSimpleTrigger.trigger(HHModTriggers.FERTILIZER_GREW_CROP.get(), player);
			}
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Returns whether the block actually grew, which decides whether the caller spends charges.
	 */
	private static boolean fertilize(ServerLevel level, BlockPos pos, BlockState state) {
		Block block = state.getBlock();
		if (block instanceof TrellisBlock) {
			return TrellisBlock.growFully(level, pos, state);
		}
		if (block instanceof SaplingBlock sapling) {
			// Put the sapling on its last stage so the bonemeal call grows the tree right away.
			if (state.hasProperty(BlockStateProperties.STAGE)) {
				state = state.setValue(BlockStateProperties.STAGE, 1);
				level.setBlock(pos, state, Block.UPDATE_ALL);
			}
			sapling.performBonemeal(level, level.getRandom(), pos, state);
			// Success means the sapling block is gone from pos; if no tree was placed, the sapling
			// stays and this reports false.
			return !level.getBlockState(pos).is(block);
		}
		if (block instanceof StemBlock) {
			// Bring the stem to full age first so every random tick tries to place the fruit.
			level.setBlock(pos, state.setValue(BlockStateProperties.AGE_7, 7), Block.UPDATE_ALL);
			// At most 16 ticks, stopping early once the block at pos is no longer a StemBlock; it
			// returns true even if no fruit was placed, so a stem always costs a charge.
			for (int i = 0; i < MAX_GROWTH_STEPS; i++) {
				BlockState current = level.getBlockState(pos);
				if (!(current.getBlock() instanceof StemBlock)) {
					break;
				}
				current.randomTick(level, pos, level.getRandom());
			}
			return true;
		}
		if (block instanceof CropBlock crop) {
			if (crop.isMaxAge(state)) {
				return false;
			}
			// Jumps straight to the crop's max age in one use instead of stepping through stages.
			level.setBlock(pos, crop.getStateForAge(crop.getMaxAge()), Block.UPDATE_ALL);
			return true;
		}
		if (block instanceof SugarCaneBlock || block instanceof CactusBlock) {
			return growColumn(level, pos, block, false);
		}
		if (block instanceof NetherWartBlock) {
			// Age 3 is the last stage checked here, so fully grown wart is refused.
			if (state.getValue(NetherWartBlock.AGE) >= 3) {
				return false;
			}
			level.setBlock(pos, state.setValue(NetherWartBlock.AGE, 3), Block.UPDATE_ALL);
			return true;
		}
		// These blocks get bonemeal up to 16 times, re-reading the state each pass because each
		// application changes it; it reports growth if at least one pass ran.
		if (block instanceof IHarvestable && block instanceof BonemealableBlock bonemealable) {
			// Apply bonemeal repeatedly until the block is no longer a valid target.
			boolean grew = false;
			for (int i = 0; i < MAX_GROWTH_STEPS; i++) {
				BlockState current = level.getBlockState(pos);
				if (!(current.getBlock() instanceof BonemealableBlock) || !bonemealable.isValidBonemealTarget(level, pos, current)) {
					break;
				}
				bonemealable.performBonemeal(level, level.getRandom(), pos, current);
				grew = true;
			}
			return grew;
		}
		// Any other bonemealable block gets a single bonemeal application per use.
		if (block instanceof BonemealableBlock bonemealable && bonemealable.isValidBonemealTarget(level, pos, state)) {
			bonemealable.performBonemeal(level, level.getRandom(), pos, state);
			return true;
		}
		return false;
	}

	/** Whether using the bag on this block would grow anything. */
	private static boolean canFertilize(Level level, BlockPos pos, BlockState state) {
		Block block = state.getBlock();
		if (block instanceof TrellisBlock) {
			// Only a trellis holding a plant that isn't mature yet can be grown.
			TrellisPlant plant = TrellisBlock.getPlant(level, pos, state);
			// The trellis age is passed to the plant's maturity check, and an empty trellis
			// returns false.
			return plant != null && !plant.isMature(TrellisBlock.getAge(level, pos, state));
		}
		// Always accepted here, so for saplings and stems fertilize alone decides whether charges
		// are spent.
		if (block instanceof SaplingBlock || block instanceof StemBlock) {
			return true;
		}
		if (block instanceof CropBlock crop) {
			return !crop.isMaxAge(state);
		}
		if (block instanceof SugarCaneBlock || block instanceof CactusBlock) {
			// Simulate mode answers whether a block could be placed, without placing it.
			return growColumn(level, pos, block, true);
		}
		if (block instanceof NetherWartBlock) {
			return state.getValue(NetherWartBlock.AGE) < 3;
		}
		return block instanceof BonemealableBlock bonemealable && bonemealable.isValidBonemealTarget(level, pos, state);
	}

	/**
	 * Finds the column's bottom and top from pos, then stacks new blocks above the top until the
	 * column is 3 tall.
	 */
	private static boolean growColumn(Level level, BlockPos pos, Block block, boolean simulate) {
		BlockPos bottom = pos;
		while (level.getBlockState(bottom.below()).is(block)) {
			bottom = bottom.below();
		}
		BlockPos top = pos;
		while (level.getBlockState(top.above()).is(block)) {
			top = top.above();
		}
		// E.g. clicking the top of a 2-block cane column gives height 2, so at most one block is
		// added.
		int height = top.getY() - bottom.getY() + 1;
		BlockPos next = top.above();
		boolean grew = false;
		// Stops at height 3, at a non-air block above, or where the plant can't survive, so a
		// column already 3 or taller grows nothing.
		while (height < MAX_COLUMN_HEIGHT && level.isEmptyBlock(next) && block.defaultBlockState().canSurvive(level, next)) {
			if (simulate) {
				// In simulate mode the first placeable block is enough to answer true.
				return true;
			}
			level.setBlockAndUpdate(next, block.defaultBlockState());
			grew = true;
			height++;
			next = next.above();
		}
		return grew;
	}

	@Override
	public boolean overrideStackedOnOther(ItemStack bag, Slot slot, ClickAction action, Player player) {
		// Only right-clicks refill; any other click keeps the default behaviour.
		if (action != ClickAction.SECONDARY) {
			return false;
		}
		ItemStack fertilizer = slot.getItem();
		int used = fertilizerToAdd(bag, fertilizer);
		if (used <= 0) {
			return false;
		}
		// Charges are counted from the items actually used, before the stack shrinks.
		int charges = used * chargesPer(fertilizer);
		fertilizer.shrink(used);
		// An emptied stack is replaced with ItemStack.EMPTY in the slot.
		slot.set(fertilizer.isEmpty() ? ItemStack.EMPTY : fertilizer);
		refill(bag, charges, player);
		return true;
	}

	@Override
	public boolean overrideOtherStackedOnMe(ItemStack bag, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
		// Here the bag sits in the slot and the fertilizer is the carried stack, which is written
		// back through access once it shrinks.
		if (action != ClickAction.SECONDARY || !slot.allowModification(player)) {
			return false;
		}
		int used = fertilizerToAdd(bag, other);
		if (used <= 0) {
			return false;
		}
		int charges = used * chargesPer(other);
		other.shrink(used);
		access.set(other.isEmpty() ? ItemStack.EMPTY : other);
		refill(bag, charges, player);
		return true;
	}

	private static int chargesPer(ItemStack fertilizer) {
		// Manure gives 2 charges per item; every other accepted fertilizer gives 1.
		return fertilizer.is(HHModItems.MANURE.get()) ? CHARGES_PER_MANURE : 1;
	}

	/** How many of the given fertilizer stack can be loaded into the bag — 0 if it isn't accepted or the bag's already full. */
	private static int fertilizerToAdd(ItemStack bag, ItemStack fertilizer) {
		// Only items tagged as bonemeal substitutes are accepted.
		if (!fertilizer.is(HHModTags.BONEMEAL_SUBSTITUTES)) {
			return 0;
		}
		// Worked case: a bag at 13 charges and 5 manure gives missing 3 and per 2, so (3 + 1) / 2
		// = 2 manure are used, adding 4 charges that setCharges clamps from 17 to 16.
		int missing = MAX_CHARGES - getCharges(bag);
		if (missing <= 0) {
			return 0;
		}
		int per = chargesPer(fertilizer);
		// Consume just enough whole items to reach the limit, rather than burning a whole stack that
		// mightn't all fit.
		return Math.min(fertilizer.getCount(), (missing + per - 1) / per);
	}

	private static void refill(ItemStack bag, int charges, Player player) {
		// Any charges above 16 are dropped by the clamp, and the sound's pitch varies between 0.8
		// and 1.2.
		setCharges(bag, getCharges(bag) + charges);
		player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 0.8F + player.level().getRandom().nextFloat() * 0.4F);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		// The bar is hidden only when the bag is full.
		return getCharges(stack) < MAX_CHARGES;
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// Scales charges onto a 13-pixel bar, e.g. 8 of 16 charges gives 6.5, rounded to 7.
		return Math.round(13.0F * getCharges(stack) / MAX_CHARGES);
	}

	@Override
	public int getBarColor(ItemStack stack) {
		// The bar colour stays the same at every charge level.
		return 0x6FA83A;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
		// The current and maximum charges are passed as arguments to the translated line.
		tooltipAdder.accept(Component.translatable("tooltip.hearthandharvest.fertilizer_bag.charges", getCharges(stack), MAX_CHARGES).withStyle(ChatFormatting.GRAY));
		tooltipAdder.accept(Component.translatable("tooltip.hearthandharvest.fertilizer_bag.refill").withStyle(ChatFormatting.DARK_GRAY));
	}
}
