// Stand-in for Minecraft's Level: chunks of block states and block entities, a list of entities, time and weather; its tick runs block entity tickers, random ticks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Chunks are created by getChunkAt on first touch and kept for good, with no loading from disk, no
 * generation and no unloading as in Minecraft.
 */
public abstract class Level implements LevelAccessor, LevelSimulatedReader {
    private final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, Runnable> blockEntityTickers = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DimensionType dimensionType = new DimensionType(false);
    private final DamageSources damageSources = new DamageSources();
    private boolean tickingBlockEntities;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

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

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public EnvironmentAttributeSystem environmentAttributes() {
        return new EnvironmentAttributeSystem(this);
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public long getOverworldClockTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isRaining() {
        return raining;
    }

    /**
     * Returns the global rain flag for any position; Minecraft also needs open sky above the
     * position and a biome where it rains.
     */
    public boolean isRainingAt(BlockPos pos) {
        return raining;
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
            onChunkLoaded(chunk);
        }
        return chunk;
    }

    protected void onChunkLoaded(LevelChunk chunk) {
    }

    public List<LevelChunk> loadedChunks() {
        return List.copyOf(chunks.values());
    }

    @Override
    public boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate) {
        return predicate.test(getBlockState(pos));
    }

    public boolean isThundering() {
        return thundering;
    }

    /**
     * Fixed at normal; Minecraft reads the level's difficulty setting.
     */
    public Difficulty getDifficulty() {
        return Difficulty.NORMAL;
    }

    /**
     * Fixed at -64; Minecraft takes it from the dimension type.
     */
    public int getMinY() {
        return -64;
    }

    /** Open sky: no block that stops motion above the position. */
    public boolean canSeeSky(BlockPos pos) {
        // Scans upward to y 320 for motion-blocking blocks; Minecraft instead checks for full sky
        // light at the position.
        for (BlockPos above = pos; above.getY() < 320; above = above.above()) {
            if (getBlockState(above).blocksMotion()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always true here; Minecraft checks that the chunk at the position is loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return getChunkAt(pos).getBlockState(pos);
    }

    /**
     * No neighbour or shape updates, light changes or build height checks happen, even with
     * UPDATE_NEIGHBORS set, unlike Minecraft's setBlock.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        LevelChunk chunk = getChunkAt(pos);
        BlockState old = chunk.getBlockState(pos);
        if (old == state) {
            return false;
        }
        chunk.setBlockState(pos, state, flags);
        BlockEntity blockEntity = chunk.getBlockEntity(pos, LevelChunk.EntityCreationType.CHECK);
        if (old.getBlock() != state.getBlock()) {
            if (blockEntity != null && !blockEntity.getType().isValid(state)) {
                removeBlockEntity(pos);
                blockEntity = null;
            }
            if (blockEntity == null && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) {
                    setBlockEntity(created);
                }
            }
            state.onPlace(this, pos, old);
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
            updateBlockEntityTicker(blockEntity);
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(pos, old, state, flags);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Always places air and ignores isMoving; Minecraft leaves the block of any fluid at the
     * position, such as water.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /** Breaks the block, dropping its item when asked. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        // Emits no break particles, sound or game event, which Minecraft's destroyBlock does.
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock && this instanceof ServerLevel server) {
            state.getDrops(server, pos, getBlockEntity(pos)).forEach(drop -> Block.popResource(this, pos, drop));
        }
        return removeBlock(pos, false);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return getChunkAt(pos).getBlockEntity(pos, LevelChunk.EntityCreationType.IMMEDIATE);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        getChunkAt(blockEntity.getBlockPos()).addAndRegisterBlockEntity(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = getChunkAt(pos).getBlockEntity(pos, LevelChunk.EntityCreationType.CHECK);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
        getChunkAt(pos).removeBlockEntity(pos);
        blockEntityTickers.remove(pos);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateBlockEntityTicker(BlockEntity blockEntity) {
        BlockState state = blockEntity.getBlockState();
        BlockEntityTicker ticker = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.getTicker(this, state, blockEntity.getType()) : null;
        if (ticker == null) {
            blockEntityTickers.remove(blockEntity.getBlockPos());
        } else {
            blockEntityTickers.put(blockEntity.getBlockPos(), () -> ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity));
        }
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            if (getBlockState(neighbor).getSignal(this, neighbor, direction) > 0) {
                return true;
            }
        }
        return false;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Runs the block entities' part of a level tick. */
    public void tickBlockEntities() {
        tickingBlockEntities = true;
        List.copyOf(blockEntityTickers.values()).forEach(Runnable::run);
        tickingBlockEntities = false;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(entity)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    public List<? extends Player> players() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /**
     * Always true; Minecraft tests the entity's box against blocks and other entities.
     */
    public boolean noCollision(Entity entity) {
        return true;
    }

    /**
     * Sounds, particles, level events, game events and client block updates do nothing in this
     * stub; Minecraft's server level sends them to players.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
    }

    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
    }

    /** One game tick: time, block entities, random block ticks (3 per section), then entities. */
    public void tick() {
        // Random ticks are fixed at three per non-empty section, where Minecraft reads the random
        // tick speed game rule, and scheduled ticks, fluids and weather are not run.
        gameTime++;
        dayTime++;
        tickBlockEntities();
        if (this instanceof ServerLevel server) {
            for (LevelChunk chunk : loadedChunks()) {
                LevelChunkSection[] sections = chunk.getSections();
                for (int index = 0; index < sections.length; index++) {
                    for (int i = 0; i < 3 && !sections[index].hasOnlyAir(); i++) {
                        int x = random.nextInt(16), y = random.nextInt(16), z = random.nextInt(16);
                        BlockState state = sections[index].getBlockState(x, y, z);
                        if (state.isRandomlyTicking()) {
                            state.randomTick(server, chunk.getPos().getWorldPosition().offset(x, SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(index)) + y, z), random);
                        }
                    }
                }
            }
            for (Entity entity : List.copyOf(entities)) {
                if (!entity.isRemoved() && !entity.isPassenger()) {
                    server.tickNonPassenger(entity);
                }
            }
        } else {
            List.copyOf(entities).forEach(Entity::tick);
        }
        entities.removeIf(Entity::isRemoved);
    }
}
