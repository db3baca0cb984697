/*
 * A watering can set down as a block. Its block entity keeps the can's stack, which fills in the
 * rain and is given back when the can is picked up with an empty hand. The copper ages through the
 * oxidation table on random ticks, and honeycomb waxes it through the waxing table.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.WateringCanBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The block entity stores the whole can stack: setPlacedBy hands it over, and an empty-handed use
 * gives it back and removes the block. Random ticks replace the block with the next one in
 * WeatheringCopper.NEXT_BY_BLOCK, which yields a fresh default state. The server-only ticker runs
 * WateringCanBlockEntity.serverTick.
 */
public class WateringCanBlock extends Block implements EntityBlock {
    public WateringCanBlock(Properties properties) {
        // randomTicks() is set for every can, but isRandomlyTicking below narrows it to cans that
        // have a next stage.
        super(properties.randomTicks());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WateringCanBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server gets a ticker, and only for the watering-can block entity type; every
        // other case returns null.
        return level.isClientSide() || type != HHModBlockEntities.WATERING_CAN.get() ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<WateringCanBlockEntity>) WateringCanBlockEntity::serverTick;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (level.getBlockEntity(pos) instanceof WateringCanBlockEntity can) {
            // The can's stack is stored as placed, so whatever it carried comes back when it is
            // picked up.
            can.setCan(stack);
        }
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // A can with no entry in NEXT_BY_BLOCK, such as the last stage or a waxed one, never
        // random-ticks.
        return WeatheringCopper.NEXT_BY_BLOCK.containsKey(this);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The next stage replaces the whole state with its default, and the block entity at this
        // position is kept only if the new block provides one.
        Block next = WeatheringCopper.NEXT_BY_BLOCK.get(this);
        if (next != null && random.nextFloat() < 0.05688889F) {
            level.setBlock(pos, next.defaultBlockState(), UPDATE_ALL);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Picking the can up needs an empty main hand; otherwise the result is PASS so other
        // interactions can run.
        if (!(level.getBlockEntity(pos) instanceof WateringCanBlockEntity can) || !player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            // The stored stack goes into the main hand before the block is removed, so the can's
            // contents are not lost.
            player.setItemInHand(InteractionHand.MAIN_HAND, can.getCan());
            // The block is removed rather than broken, so no drops are produced on top of the
            // stack already handed over.
            level.removeBlock(pos, false);
        }
        return InteractionResult.SUCCESS;
    }
}
