// Stand-in for Minecraft's ServerLevel: a level on the server, with its players, weather, game rules, structures and particles sent to clients; it fires Fabric's level callbacks, and at the end of its tick sends the blocks changed with UPDATE_CLIENTS, and their block entity data packets, to the stand-in client when the client's player is in it.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements WorldGenLevel {
    private final GameRules gameRules = new GameRules();
    private final StructureManager structureManager = new StructureManager();
    private final Map<ParticleOptions, Integer> particlesSent = new HashMap<>();
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();
    private MinecraftServer server;

    public ServerLevel(RegistryAccess registryAccess) {
        super(false, registryAccess);
    }

    public ServerLevel(MinecraftServer server, RegistryAccess registryAccess) {
        this(registryAccess);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Ignores clearTime and rainTime, which Minecraft's level stores as the weather durations.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    /**
     * Only tallies count per particle and returns count; Minecraft's level sends a packet to each
     * player and returns how many players got it.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particlesSent.merge(particle, count, Integer::sum);
        return count;
    }

    public int particlesSent(ParticleOptions particle) {
        return particlesSent.getOrDefault(particle, 0);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    @Override
    protected void onChunkLoaded(LevelChunk chunk) {
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk, true);
    }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        changedBlocks.add(pos.immutable());
    }

    @Override
    public void tick() {
        super.tick();
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
        Minecraft client = Minecraft.getInstance();
        if (!changedBlocks.isEmpty() && client.level != null && client.player != null && getEntity(client.player.getId()) instanceof ServerPlayer) {
            ClientPacketListener listener = new ClientPacketListener(new Connection(), client.level);
            for (BlockPos pos : changedBlocks) {
                client.level.setBlock(pos, getBlockState(pos), Block.UPDATE_ALL);
                BlockEntity blockEntity = getBlockEntity(pos);
                if (blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
                    listener.handleBlockEntityData(packet);
                }
            }
        }
        changedBlocks.clear();
    }

    public void tickNonPassenger(Entity entity) {
        entity.tickCount++;
        entity.tick();
        entity.getPassengers().forEach(passenger -> tickPassenger(entity, passenger));
    }

    /**
     * Ticks the rider without Minecraft's check that it is still on vehicle and not removed.
     */
    private void tickPassenger(Entity vehicle, Entity passenger) {
        passenger.tickCount++;
        passenger.rideTick();
        passenger.getPassengers().forEach(rider -> tickPassenger(passenger, rider));
    }
}
