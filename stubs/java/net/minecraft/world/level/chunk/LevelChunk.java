// Stand-in for Minecraft's LevelChunk: the block states and block entities of one chunk.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelChunkPacketData;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;

public class LevelChunk extends ChunkAccess {
    final Level level;
    private boolean loaded;
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return blockEntities;
    }

    /** The block entity at the position; IMMEDIATE makes the missing one its block has. */
    public BlockEntity getBlockEntity(BlockPos pos, EntityCreationType type) {
        // QUEUED and CHECK only look in the map here; Minecraft also consults saved pending block
        // entities and can queue creation.
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity == null && type == EntityCreationType.IMMEDIATE && getBlockState(pos).getBlock() instanceof EntityBlock block) {
            blockEntity = block.newBlockEntity(pos, getBlockState(pos));
            if (blockEntity != null) {
                addAndRegisterBlockEntity(blockEntity);
            }
        }
        return blockEntity;
    }

    public void addAndRegisterBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(level);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        level.updateBlockEntityTicker(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** Runs once the chunk and its saved block entities are in the level. */
    public void registerAllBlockEntitiesAfterLevelLoad() {
    }

    /** Applies the block entity tags a chunk packet carries. */
    public void replaceWithPacketData(Consumer<ClientboundLevelChunkPacketData.BlockEntityTagOutput> tags) {
        // Only block entity tags are handled; Minecraft's version also rebuilds the sections from
        // the packet and clears old block entities first.
        tags.accept((pos, type, tag) -> {
            BlockEntity blockEntity = getBlockEntity(pos, EntityCreationType.IMMEDIATE);
            if (blockEntity != null && tag != null && blockEntity.getType() == type) {
                blockEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag));
            }
        });
    }

    public enum EntityCreationType {
        IMMEDIATE,
        QUEUED,
        CHECK
    }
}
