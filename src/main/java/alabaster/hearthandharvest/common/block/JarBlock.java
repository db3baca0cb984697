/*
 * A spot for up to four jars; each SLOTS property tells whether that jar is there. Using a jar on
 * it adds the jar to the next free slot.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.block.entity.JarBlockEntity;
import alabaster.hearthandharvest.common.item.JarBlockItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Each jar is stored twice: the block entity holds the item stack and the matching SLOTS flag is
 * set in the block state. JarBlockEntity.addJar keeps the two in step. Both placement and use on
 * the block route a single jar through it.
 */
public class JarBlock extends Block implements EntityBlock {
    /**
     * The index into this array is the same as the block entity's slot index, so slot n's presence
     * is SLOTS[n].
     */
    public static final BooleanProperty[] SLOTS = {
            BooleanProperty.create("slot_0"), BooleanProperty.create("slot_1"), BooleanProperty.create("slot_2"), BooleanProperty.create("slot_3")};

    public JarBlock(Properties properties) {
        super(properties);
        BlockState state = defaultBlockState();
        // Every slot starts empty; the jar that places the block is added afterwards in
        // setPlacedBy.
        for (BooleanProperty slot : SLOTS) {
            state = state.setValue(slot, false);
        }
        registerDefaultState(state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The whole array is passed as varargs, so all four flags become state properties.
        builder.add(SLOTS);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // A stack that is not a jar, or a missing block entity, returns TRY_WITH_EMPTY_HAND, which
        // lets the empty-hand interaction run instead.
        if (!(stack.getItem() instanceof JarBlockItem) || !(level.getBlockEntity(pos) instanceof JarBlockEntity jars)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // Only a one-count copy is stored; if all four slots are taken, nothing is consumed and
        // the result is PASS.
        if (!jars.addJar(stack.copyWithCount(1))) {
            return InteractionResult.PASS;
        }
        // consume leaves the stack unchanged for players with infinite materials.
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // The placing item becomes the first jar, so a newly placed block fills slot 0.
        if (level.getBlockEntity(pos) instanceof JarBlockEntity jars) {
            jars.addJar(stack.copyWithCount(1));
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JarBlockEntity(pos, state);
    }
}
