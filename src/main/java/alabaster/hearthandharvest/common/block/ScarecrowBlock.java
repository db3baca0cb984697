/*
 * A scarecrow post that turns to face where it was placed from (16 rotations) and can become
 * haunted, by lightning or a channeling trident. The block entity runs the haunted behaviour; its
 * renderer draws the post, so a haunted state is kept on the dropped item.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.ScarecrowBlockEntity;
import alabaster.hearthandharvest.common.registry.HHModBlockEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class ScarecrowBlock extends Block implements EntityBlock {
    public static final BooleanProperty HAUNTED = BooleanProperty.create("haunted");
    public static final IntegerProperty ROTATION = IntegerProperty.create("rotation", 0, 15);

    public ScarecrowBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(HAUNTED, false).setValue(ROTATION, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAUNTED, ROTATION);
    }

    /** The yaw a rotation faces, in degrees: 0 faces +z and each step turns 22.5 degrees. */
    public static float facingYaw(int rotation) {
        return rotation * 22.5F;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        float yaw = context.getPlayer() == null ? 0.0F : context.getPlayer().getYRot() + 180.0F;
        return defaultBlockState().setValue(ROTATION, Mth.floor(yaw * 16.0F / 360.0F + 0.5) & 15);
    }

    /** Haunts the scarecrow; false when it already was. */
    public static boolean haunt(ServerLevel level, BlockPos pos, BlockState state, @Nullable ServerPlayer cause) {
        if (!(state.getBlock() instanceof ScarecrowBlock) || state.getValue(HAUNTED)) {
            return false;
        }
        level.setBlock(pos, state.setValue(HAUNTED, true), UPDATE_ALL);
        ScarecrowBlockEntity.track(level, pos);
        level.playSound(null, pos, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 1.0F, 0.5F);
        return true;
    }

    /** The current form of an older scarecrow state; the same state when nothing is outdated. */
    public static BlockState migrate(BlockState state) {
        return state;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
        ItemStack drop = new ItemStack(this);
        if (state.getValue(HAUNTED)) {
            drop.set(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY.with(HAUNTED, true));
        }
        return List.of(drop);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ScarecrowBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (type != HHModBlockEntities.SCARECROW.get()) {
            return null;
        }
        BlockEntityTicker<ScarecrowBlockEntity> ticker = level.isClientSide() ? ScarecrowBlockEntity::clientTick : ScarecrowBlockEntity::serverTick;
        return (BlockEntityTicker<T>) ticker;
    }
}
