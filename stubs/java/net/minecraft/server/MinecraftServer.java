// Stand-in for Minecraft's MinecraftServer: loads the data packs (data-pack registries, loot tables, tags, reload listeners) and keeps the overworld.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager;
    private final RegistryAccess.Frozen registryAccess;
    private final ReloadableServerRegistries.Holder reloadableRegistries;
    private final ServerLevel overworld;

    /** Loads the packs, lowest priority first. */
    public MinecraftServer(List<Path> dataPacks) {
        this.resourceManager = new MultiPackResourceManager(PackType.SERVER_DATA, dataPacks);
        this.registryAccess = RegistryDataLoader.load(resourceManager);
        this.reloadableRegistries = ReloadableServerRegistries.reload(resourceManager);
        ReloadableServerResources.loadResources(resourceManager, registryAccess);
        this.overworld = new ServerLevel(this, registryAccess);
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
