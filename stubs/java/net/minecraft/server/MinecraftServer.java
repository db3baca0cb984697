// Stand-in for Minecraft's MinecraftServer: loads the data packs (data-pack registries, loot tables, tags, reload listeners), fires its start, keeps and ticks the overworld, running the tasks queued before each tick, and places joining players.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.entity.FuelValues;

public class MinecraftServer {
    private final ResourceManager resourceManager;
    private final RegistryAccess.Frozen registryAccess;
    private final ReloadableServerRegistries.Holder reloadableRegistries;
    private final ServerLevel overworld;
    private final PotionBrewing potionBrewing;
    private final FuelValues fuelValues;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final PlayerList playerList = new PlayerList();

    /** Loads the packs, lowest priority first, fires the server start and makes the overworld. */
    public MinecraftServer(List<Path> dataPacks) {
        Bootstrap.bootStrap();
        this.resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, dataPacks);
        this.registryAccess = RegistryDataLoader.load(resourceManager);
        this.reloadableRegistries = ReloadableServerRegistries.reload(resourceManager);
        ReloadableServerResources.loadResources(resourceManager, registryAccess);
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        // Makes only the overworld, the one level this server keeps and ticks; Minecraft's server
        // also makes the nether and the end.
        this.overworld = new ServerLevel(this, registryAccess);
        this.potionBrewing = PotionBrewing.bootstrap();
        this.fuelValues = FuelValues.vanillaBurnTimes();
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * Always queues the task for the next tickServer, even on the server thread, where Minecraft's
     * execute runs it at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        overworld.tick();
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PotionBrewing potionBrewing() {
        return potionBrewing;
    }

    public FuelValues fuelValues() {
        return fuelValues;
    }
}
