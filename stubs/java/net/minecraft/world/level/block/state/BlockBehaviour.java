// Stand-in for Minecraft's BlockBehaviour: a block's settings (which need its id) and the behaviour block states call into.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final ResourceKey<LootTable> drops;
    protected final String descriptionId;
    protected final boolean isRandomlyTicking;
    protected final boolean replaceable;
    protected final ToIntFunction<BlockState> lightEmission;

    protected BlockBehaviour(Properties properties) {
        this.drops = properties.effectiveDrops();
        this.descriptionId = properties.effectiveDescriptionId();
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.replaceable = properties.replaceable;
        this.lightEmission = properties.lightEmission;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        // Gives one of the block's own item, or nothing when it has no item, while Minecraft rolls
        // the block's loot table.
        return state.getBlock().asItem() == Items.AIR ? List.of() : List.of(new ItemStack(state.getBlock()));
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Minecraft also refuses when the held item is this block's own item, but this stub skips
        // that check.
        return state.canBeReplaced();
    }

    protected boolean isRandomlyTicking(BlockState state) {
        return isRandomlyTicking;
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** What entities collide with: the whole block in the stand-in. */
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Runs when the block at pos becomes this state's block. */
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState) {
    }

    public static class Properties {
        private ResourceKey<Block> id;
        private boolean isRandomlyTicking;
        private boolean replaceable;
        private ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public Properties randomTicks() {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        protected ResourceKey<LootTable> effectiveDrops() {
            return ResourceKey.create(Registries.LOOT_TABLE, Objects.requireNonNull(this.id, "Block id not set").identifier().withPrefix("blocks/"));
        }

        protected String effectiveDescriptionId() {
            return Util.makeDescriptionId("block", Objects.requireNonNull(this.id, "Block id not set").identifier());
        }
    }
}
