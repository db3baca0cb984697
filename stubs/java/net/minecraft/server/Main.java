// Stand-in for Minecraft's Main: runs the mods' main, client and jade entrypoints, loads the client resources, starts a server over the mod data and any --datapack folders, ticks it with the client and prints what loaded and what farmers ask for.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.level.block.entity.BlockEntityType;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaCommonRegistration;

public final class Main {
    private static final int TICKS = 100;

    private Main() {
    }

    public static void main(String[] args) {
        Bootstrap.bootStrap();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        for (IWailaPlugin plugin : FabricLoader.getInstance().getEntrypoints("jade", IWailaPlugin.class)) {
            plugin.register(WailaCommonRegistration.INSTANCE);
            plugin.registerClient(WailaClientRegistration.INSTANCE);
        }
        Minecraft client = Minecraft.getInstance();
        client.reloadResourcePacks();
        List<Path> packs = new ArrayList<>(FabricLoader.getInstance().getAllMods().stream().map(ModContainer::root).toList());
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--datapack") && i + 1 < args.length) {
                packs.add(Path.of(args[++i]));
            }
        }
        MinecraftServer server = new MinecraftServer(packs);
        client.level = new ClientLevel(server.registryAccess());
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        // Runs a fixed 100 ticks and then goes on to print and return, while Minecraft's server
        // keeps ticking until it is stopped.
        for (int tick = 0; tick < TICKS; tick++) {
            server.tickServer();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        ServerLevel overworld = server.overworld();
        System.out.println("Started with data packs " + packs);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            printModEntries(registry);
        }
        RegistryDataLoader.VANILLA_REGISTRIES.forEach(entry -> printModEntries(server.registryAccess().lookupOrThrow(entry.key())));
        DynamicRegistries.getDynamicRegistries().forEach(entry -> printModEntries(server.registryAccess().lookupOrThrow(entry.key())));
        Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = BlockEntityRenderers.createEntityRenderers(
                new BlockEntityRendererProvider.Context(new BlockModelResolver(client.getModelManager().getBlockStateModelSet()), EntityModelSet.vanilla()));
        System.out.println("Client block entity renderers: " + renderers.keySet().stream().map(type -> BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString()).sorted().toList());
        System.out.println("Farmers ask for " + server.registryAccess().lookupOrThrow(Registries.VILLAGER_PROFESSION).getValueOrThrow(VillagerProfession.FARMER).requestedItems());
        System.out.println("Overworld ticked to game time " + overworld.getGameTime() + " with " + overworld.getAllEntities().size() + " entities");
    }

    private static void printModEntries(Registry<?> registry) {
        List<String> ids = registry.entrySet().stream().map(entry -> entry.getKey().identifier().toString()).filter(id -> !id.startsWith("minecraft:")).sorted().toList();
        if (!ids.isEmpty()) {
            System.out.println(registry.key().identifier() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
    }
}
