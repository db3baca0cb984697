/*
 * A corn stalk three blocks tall: a bottom, middle and top section, each ageing 0-7 on random ticks
 * and ripe from age 5. A bottom of age 2 or more grows a middle above it, and a middle a top.
 * Harvesting a ripe section drops corn and sets it back to age 3. PASSABLE stalks, planted by
 * villagers, let mobs walk through.
 */
package alabaster.hearthandharvest.common.block;

import alabaster.hearthandharvest.common.registry.HHModItems;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Random ticks and bone meal both go through grow, which raises a section's age by one up to 7 and
 * may place the next section above it. harvestBlock lowers a ripe section to age 3 without
 * touching the sections above or below. canSurvive ties the bottom to farmland and each upper
 * section to a stalk block beneath it. A new section copies PASSABLE from the one below, so a
 * whole stalk stays walk-through or solid together.
 */
public class CornStalkBlock extends Block implements IHarvestable, BonemealableBlock {
    public static final EnumProperty<CornSection> SECTION = EnumProperty.create("section", CornSection.class);
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);
    public static final BooleanProperty PASSABLE = BooleanProperty.create("passable");
    /**
     * Only harvestBlock reads this, so ages 5, 6 and 7 count as ripe.
     */
    private static final int RIPE_AGE = 5;

    public enum CornSection implements StringRepresentable {
        BOTTOM,
        MIDDLE,
        TOP;

        @Override
        public String getSerializedName() {
            // Locale.ROOT keeps the state names "bottom", "middle" and "top" the same whatever the
            // system locale is.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public CornStalkBlock(Properties properties) {
        // Without randomTicks() the game would never call randomTick, so the stalk would only grow
        // from bone meal.
        super(properties.randomTicks());
        registerDefaultState(defaultBlockState().setValue(SECTION, CornSection.BOTTOM).setValue(AGE, 0).setValue(PASSABLE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SECTION, AGE, PASSABLE);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A PASSABLE stalk has no collision box at all; any other stalk keeps the block's normal
        // box.
        return state.getValue(PASSABLE) ? Shapes.empty() : super.getCollisionShape(state, level, pos, context);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // A bottom needs farmland below it, while a middle or top needs any section of this block
        // below it.
        return state.getValue(SECTION) == CornSection.BOTTOM ? below.is(Blocks.FARMLAND) : below.is(this);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A random tick does exactly what one use of bone meal does.
        grow(state, level, pos);
    }

    private void grow(BlockState state, ServerLevel level, BlockPos pos) {
        int age = state.getValue(AGE);
        if (age < 7) {
            // Once age reaches 7 it stays there, but the check for growth above still runs.
            level.setBlock(pos, state.setValue(AGE, age + 1), UPDATE_CLIENTS);
        }
        CornSection section = state.getValue(SECTION);
        // This tests the age read before this tick's increase: a section that goes from 1 to 2
        // grows nothing yet, and one read at 2 places its neighbour. TOP is excluded, and the
        // space above must be empty.
        if (section != CornSection.TOP && age >= 2 && level.isEmptyBlock(pos.above())) {
            // ordinal() + 1 maps BOTTOM (0) to MIDDLE and MIDDLE (1) to TOP; TOP never reaches
            // here, so the index stays in range. The new section starts at the default age 0.
            level.setBlock(pos.above(), defaultBlockState().setValue(SECTION, CornSection.values()[section.ordinal() + 1])
                    .setValue(PASSABLE, state.getValue(PASSABLE)), UPDATE_ALL);
        }
    }

    /** Picks a ripe section: drops corn and sets it back to age 3; false when it is not ripe. */
    public boolean harvestBlock(BlockState state, Level level, BlockPos pos, @Nullable Entity harvester, ItemStack tool) {
        // A section below RIPE_AGE gives nothing and keeps its age.
        if (state.getValue(AGE) < RIPE_AGE) {
            return false;
        }
        // 1 + nextInt(2) yields 1 or 2 corn.
        popResource(level, pos, new ItemStack(HHModItems.CORN.get(), 1 + level.getRandom().nextInt(2)));
        // Resetting to age 3 means two more growth steps, 3→4→5, before the section is ripe again.
        level.setBlock(pos, state.setValue(AGE, 3), UPDATE_ALL);
        return true;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal works while the age is below 7, or, for a bottom or middle at 7, while the
        // space above is empty; a full-grown top refuses it.
        return state.getValue(AGE) < 7 || state.getValue(SECTION) != CornSection.TOP && level.isEmptyBlock(pos.above());
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        grow(state, level, pos);
    }
}
