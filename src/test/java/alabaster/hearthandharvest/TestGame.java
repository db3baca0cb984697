package alabaster.hearthandharvest;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaCommonRegistration;

/** The mod started as the loader starts it, then a server over its data pack and any test packs: what a test drives. */
public final class TestGame {
    private static boolean initialized;
    private static ClientLevel clientLevel;
    private static boolean jadeStarted;

    private TestGame() {
    }

    public static synchronized MinecraftServer start(Path... testPacks) {
        if (!initialized) {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            initialized = true;
        }
        List<Path> packs = new ArrayList<>(List.of(FabricLoader.getInstance().getModContainer("hearthandharvest").orElseThrow().root()));
        packs.addAll(List.of(testPacks));
        return new MinecraftServer(packs);
    }

    public static ServerLevel level() {
        return start().overworld();
    }

    /** The client as the loader starts it (its client entrypoints, then a resource load), over a client level. */
    public static synchronized ClientLevel startClient() {
        if (clientLevel == null) {
            clientLevel = new ClientLevel(level().registryAccess());
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            Minecraft.getInstance().reloadResourcePacks();
            Minecraft.getInstance().level = clientLevel;
        }
        return clientLevel;
    }

    /** A player joining the server from the started client, as a fresh client: the join gives the client its player. */
    public static LocalPlayer join(ServerPlayer player) {
        startClient();
        Minecraft.getInstance().player = null;
        player.level().getServer().getPlayerList().placeNewPlayer(player);
        return Minecraft.getInstance().player;
    }

    /** The client started, then the jade entrypoints as Jade runs them: the client registration they filled. */
    public static synchronized WailaClientRegistration startJade() {
        startClient();
        if (!jadeStarted) {
            for (IWailaPlugin plugin : FabricLoader.getInstance().getEntrypoints("jade", IWailaPlugin.class)) {
                plugin.register(WailaCommonRegistration.INSTANCE);
                plugin.registerClient(WailaClientRegistration.INSTANCE);
            }
            jadeStarted = true;
        }
        return WailaClientRegistration.INSTANCE;
    }
}
