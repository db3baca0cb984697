// Stand-in for Minecraft's Level: a world kept as chunks of block states and block entities, with a random and a block-entity tick.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public abstract class Level implements BlockGetter {
    private final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final RandomSource random = RandomSource.create();
    private boolean tickingBlockEntities;

    protected Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RandomSource getRandom() {
        return random;
    }

    /** The chunk at a position, loaded on first use. */
    public LevelChunk getChunkAt(BlockPos pos) {
        ChunkPos chunkPos = new ChunkPos(pos);
        LevelChunk chunk = chunks.get(chunkPos.pack());
        if (chunk == null) {
            chunk = new LevelChunk(this, chunkPos);
            chunks.put(chunkPos.pack(), chunk);
            chunk.setLoaded(true);
            chunk.registerAllBlockEntitiesAfterLevelLoad();
        }
        return chunk;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunkAt(pos).getBlockState(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        LevelChunk chunk = getChunkAt(pos);
        if (chunk.getBlockState(pos).getBlock() != state.getBlock()) {
            chunk.removeBlockEntity(pos);
        }
        chunk.setBlockState(pos, state);
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return getChunkAt(pos).getBlockEntity(pos, LevelChunk.EntityCreationType.IMMEDIATE);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        getChunkAt(blockEntity.getBlockPos()).addAndRegisterBlockEntity(blockEntity);
    }

    /** Runs the block entities' part of a level tick. */
    public void tickBlockEntities() {
        tickingBlockEntities = true;
        tickingBlockEntities = false;
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
