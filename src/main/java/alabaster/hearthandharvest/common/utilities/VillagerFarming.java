/*
 * Answers a farmer villager's questions about corn and carries out the harvest. A corn stalk is
 * three stacked CornStalkBlock sections whose SECTION ordinal matches their height above the base,
 * and a section is ripe at AGE 5 or more. hasMatureCorn and canReachCorn tell a caller whether a
 * base position is worth acting on, and harvestCorn then works on every ripe section. wantsHarvest
 * filters picked-up items, and villagerPlanted adjusts the block state of a crop a villager
 * places.
 */
package alabaster.hearthandharvest.common.utilities;

import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.tag.HHModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public final class VillagerFarming {
    /**
     * A section counts as ripe once its AGE is at or above this value.
     */
    private static final int CORN_MATURE_AGE = 5;
    /**
     * Strict distance limit from the block centre: a villager 1.5 blocks from the centre can
     * reach, one exactly 2.0 away cannot.
     */
    private static final double CORN_REACH = 2.0;

    private VillagerFarming() {
    }

    public static boolean isCornStalk(LevelReader level, BlockPos pos) {
        return isSection(level.getBlockState(pos), 0);
    }

    /**
     * True if any of the three sections is ripe, so a stalk whose top alone has reached AGE 5
     * still counts. The base must be section 0, otherwise the result is false.
     */
    public static boolean hasMatureCorn(LevelReader level, BlockPos pos) {
        if (!isCornStalk(level, pos)) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            BlockState state = level.getBlockState(pos.above(i));
            if (isSection(state, i) && state.getValue(CornStalkBlock.AGE) >= CORN_MATURE_AGE) {
                return true;
            }
        }
        return false;
    }

    public static boolean canReachCorn(BlockPos pos, Villager villager) {
        return pos.closerToCenterThan(villager.position(), CORN_REACH);
    }

    /**
     * Unlike hasMatureCorn, this does not require pos to hold section 0, but each section is
     * type-checked before the cast. So offsets holding no matching section are skipped.
     */
    public static void harvestCorn(ServerLevel level, BlockPos pos, Villager villager) {
        for (int i = 0; i < 3; i++) {
            BlockPos sectionPos = pos.above(i);
            BlockState state = level.getBlockState(sectionPos);
            if (isSection(state, i) && state.getValue(CornStalkBlock.AGE) >= CORN_MATURE_AGE) {
                ((CornStalkBlock) state.getBlock()).harvestBlock(state, level, sectionPos, null, ItemStack.EMPTY);
                // The event context reads the block state after the harvest, so it carries
                // whatever state harvestBlock left there.
                level.gameEvent(GameEvent.BLOCK_CHANGE, sectionPos, GameEvent.Context.of(villager, level.getBlockState(sectionPos)));
            }
        }
    }

    /**
     * All three must hold: the item carries the pickup tag, the villager is a farmer, and the
     * inventory has room for the stack.
     */
    public static boolean wantsHarvest(Villager villager, ItemStack stack) {
        return stack.is(HHModTags.VILLAGER_PICKS_UP)
                && villager.getVillagerData().profession().is(VillagerProfession.FARMER)
                && villager.getInventory().canAddItem(stack);
    }

    /**
     * Non-corn states pass through unchanged, and corn comes back with PASSABLE set to true.
     */
    public static BlockState villagerPlanted(BlockState state) {
        return state.getBlock() instanceof CornStalkBlock
                ? state.setValue(CornStalkBlock.PASSABLE, true)
                : state;
    }

    /**
     * The ordinal match ties each index 0 to 2 to one height offset, so a section found at the
     * wrong height is rejected.
     */
    private static boolean isSection(BlockState state, int index) {
        return state.getBlock() instanceof CornStalkBlock
                && state.getValue(CornStalkBlock.SECTION).ordinal() == index;
    }
}
