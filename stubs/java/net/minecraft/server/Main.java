// Stand-in for Minecraft's server Main: runs the mods' main entrypoints, starts a server over the mod data and any --datapack folders, ticks it and prints what loaded.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;

public final class Main {
    private static final int TICKS = 100;

    private Main() {
    }

    public static void main(String[] args) {
        Bootstrap.bootStrap();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        List<Path> packs = new ArrayList<>(FabricLoader.getInstance().getAllMods().stream().map(ModContainer::root).toList());
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--datapack") && i + 1 < args.length) {
                packs.add(Path.of(args[++i]));
            }
        }
        MinecraftServer server = new MinecraftServer(packs);
        for (int tick = 0; tick < TICKS; tick++) {
            server.tickServer();
        }
        ServerLevel overworld = server.overworld();
        System.out.println("Started with data packs " + packs);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            printModEntries(registry);
        }
        DynamicRegistries.getDynamicRegistries().forEach(entry -> printModEntries(server.registryAccess().lookupOrThrow(entry.key())));
        System.out.println("Overworld ticked to game time " + overworld.getGameTime() + " with " + overworld.getAllEntities().size() + " entities");
    }

    private static void printModEntries(Registry<?> registry) {
        List<String> ids = registry.entrySet().stream().map(entry -> entry.getKey().identifier().toString()).filter(id -> !id.startsWith("minecraft:")).sorted().toList();
        if (!ids.isEmpty()) {
            System.out.println(registry.key().identifier() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
    }
}
