// Stand-in for Minecraft's ChunkAccess: a chunk of block sections, from y -64 to 320.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {
    private static final int MIN_SECTION = -4;

    protected final ChunkPos chunkPos;
    /**
     * Always 24 sections starting at section -4, while Minecraft sizes this array from the level's
     * height.
     */
    protected final LevelChunkSection[] sections = new LevelChunkSection[24];

    protected ChunkAccess(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LevelChunkSection();
        }
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionYFromSectionIndex(int index) {
        return index + MIN_SECTION;
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = SectionPos.blockToSectionCoord(pos.getY()) - MIN_SECTION;
        return index < 0 || index >= sections.length ? Blocks.AIR.defaultBlockState() : sections[index].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        int index = SectionPos.blockToSectionCoord(pos.getY()) - MIN_SECTION;
        return index < 0 || index >= sections.length ? null : sections[index].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }
}
