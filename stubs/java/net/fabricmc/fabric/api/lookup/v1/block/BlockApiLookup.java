// Stand-in for Fabric API's BlockApiLookup: finds an API instance at a block, by block or by block entity type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockApiLookup<A, C> {
    private static final Map<Identifier, BlockApiLookup<?, ?>> LOOKUPS = new HashMap<>();

    private final Map<Block, BlockApiProvider<A, C>> blockProviders = new IdentityHashMap<>();
    private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, A>> blockEntityProviders = new IdentityHashMap<>();

    private BlockApiLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(Identifier id, Class<A> apiClass, Class<C> contextClass) {
        // The two classes are ignored here, while Fabric API throws when an id is fetched again
        // with other classes.
        return (BlockApiLookup<A, C>) LOOKUPS.computeIfAbsent(id, key -> new BlockApiLookup<>());
    }

    public A find(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (state == null) {
            state = level.getBlockState(pos);
        }
        if (blockEntity == null) {
            blockEntity = level.getBlockEntity(pos);
        }
        BlockApiProvider<A, C> provider = blockProviders.get(state.getBlock());
        if (provider != null) {
            return provider.find(level, pos, state, blockEntity, context);
        }
        if (blockEntity != null) {
            BiFunction<BlockEntity, C, A> blockEntityProvider = blockEntityProviders.get(blockEntity.getType());
            if (blockEntityProvider != null) {
                return blockEntityProvider.apply(blockEntity, context);
            }
        }
        return null;
    }

    public A find(Level level, BlockPos pos, C context) {
        return find(level, pos, null, null, context);
    }

    public void registerForBlocks(BlockApiProvider<A, C> provider, Block... blocks) {
        for (Block block : blocks) {
            // A block that already has a provider is skipped silently; Fabric API also keeps the
            // first one but logs a warning.
            blockProviders.putIfAbsent(block, provider);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> void registerForBlockEntity(BiFunction<? super T, C, A> provider, BlockEntityType<T> type) {
        blockEntityProviders.putIfAbsent(type, (blockEntity, context) -> provider.apply((T) blockEntity, context));
    }

    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        A find(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context);
    }
}
