// Stand-in for Minecraft's HarvestFarmland: a farmer's field work, walking to a farmland spot beside it, reaping a ripe crop and sowing a seed it carries.
package net.minecraft.world.entity.ai.behavior;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft's, this is not a Behavior, so the caller runs it directly and it has no start
 * or stop conditions.
 */
public class HarvestFarmland {
    private BlockPos aboveFarmlandPos;
    private int timeWorkedSoFar;

    /**
     * Starts without checking the mob-griefing game rule, which Minecraft's behavior requires.
     */
    public void run(ServerLevel level, Villager owner, long gameTime) {
        if (aboveFarmlandPos != null && timeWorkedSoFar < 200) {
            tick(level, owner, gameTime);
            return;
        }
        aboveFarmlandPos = null;
        timeWorkedSoFar = 0;
        if (!owner.getVillagerData().profession().is(VillagerProfession.FARMER)) {
            return;
        }
        List<BlockPos> spots = new ArrayList<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = owner.blockPosition().offset(dx, dy, dz);
                    if (validPos(pos, level)) {
                        spots.add(pos);
                    }
                }
            }
        }
        if (!spots.isEmpty()) {
            aboveFarmlandPos = spots.get(level.getRandom().nextInt(spots.size()));
            owner.getNavigation().moveTo(aboveFarmlandPos.getX() + 0.5, aboveFarmlandPos.getY(), aboveFarmlandPos.getZ() + 0.5, 0.5);
        }
    }

    private boolean validPos(BlockPos pos, ServerLevel level) {
        BlockState state = level.getBlockState(pos);
        return state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state) || state.isAir() && level.getBlockState(pos.below()).is(Blocks.FARMLAND);
    }

    protected void tick(ServerLevel level, Villager owner, long gameTime) {
        if (!aboveFarmlandPos.closerToCenterThan(owner.position(), 1.0)) {
            return;
        }
        BlockState state = level.getBlockState(aboveFarmlandPos);
        if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
            level.destroyBlock(aboveFarmlandPos, true);
        }
        if (state.isAir() && level.getBlockState(aboveFarmlandPos.below()).is(Blocks.FARMLAND)) {
            SimpleContainer inventory = owner.getInventory();
            for (int i = 0; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS) && stack.getItem() instanceof BlockItem blockItem) {
                    level.setBlockAndUpdate(aboveFarmlandPos, blockItem.getBlock().defaultBlockState());
                    stack.shrink(1);
                    break;
                }
            }
        }
        timeWorkedSoFar++;
    }
}
