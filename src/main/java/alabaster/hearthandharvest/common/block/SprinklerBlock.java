/*
 * A sprinkler; its block entity holds the water tank and its reach. A water bucket used on it fills
 * the tank and leaves an empty bucket.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.SprinklerBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;
import alabaster.hearthandharvest.fabric.fluids.FluidStack;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Only the server ticks the sprinkler's block entity; the client gets no ticker. Filling happens
 * here in useItemOn by replacing the entity's tank, and setChanged then pushes the new amount to
 * the client.
 */
public class SprinklerBlock extends Block implements EntityBlock {
    public SprinklerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SprinklerBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker exists only on the server and only for the sprinkler type. The double cast
        // turns the method reference, typed for SprinklerBlockEntity, into the generic type the
        // caller asks for.
        return level.isClientSide() || type != HHModBlockEntities.SPRINKLER.get() ? null
                : (BlockEntityTicker<T>) (BlockEntityTicker<SprinklerBlockEntity>) SprinklerBlockEntity::serverTick;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Anything other than a water bucket, a missing block entity, or a tank already at
        // CAPACITY falls through to the empty-hand interaction.
        if (!stack.is(Items.WATER_BUCKET) || !(level.getBlockEntity(pos) instanceof SprinklerBlockEntity sprinkler)
                || sprinkler.tank.getAmount() >= SprinklerBlockEntity.CAPACITY) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Both sides return SUCCESS, but only the server changes the tank, plays the sound and
        // swaps the bucket.
        if (!level.isClientSide()) {
            // The tank is set to a full stack whatever it held before: a tank at 400 mB becomes
            // 1000 mB from one bucket.
            sprinkler.tank = new FluidStack(Fluids.WATER, SprinklerBlockEntity.CAPACITY);
            sprinkler.setChanged();
            level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Players with infinite materials keep their water bucket.
            if (!player.hasInfiniteMaterials()) player.setItemInHand(hand, new ItemStack(Items.BUCKET));
        }
        return InteractionResult.SUCCESS;
    }
}
