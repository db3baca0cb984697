// Stand-in for Minecraft's client (never joined to an integrated server): its player, level and crosshair target, the tasks queued for its thread, and its resources (the class path's assets/), models, atlases, language and block colours.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ModelManager modelManager = new ModelManager();
    private final AtlasManager atlasManager = new AtlasManager();
    private final BlockColors blockColors = new BlockColors();
    private ResourceManager resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, List.of());
    public LocalPlayer player;
    public final Gui gui = new Gui();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public ClientLevel level;
    public HitResult hitResult;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    public void execute(Runnable task) {
        // Always queues, even on the client thread, whereas Minecraft's execute runs a task at
        // once when called on its own thread outside another task; here nothing runs until
        // runAllTasks.
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client does each frame. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void setScreen(Screen screen) {
        gui.setScreen(screen);
        if (screen == null) {
            KeyMapping.setAll();
        }
    }

    public boolean isLocalServer() {
        // Always false, so the client acts as if connected to a remote server; Minecraft returns
        // true in single-player.
        return false;
    }

    public boolean hasShiftDown() {
        // Checks left shift only; Minecraft also accepts right shift.
        return keyboardHandler.isDown(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_LSHIFT));
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public AtlasManager getAtlasManager() {
        return atlasManager;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public void reloadResourcePacks() {
        List<Path> packs = new ArrayList<>();
        try {
            for (URL assets : Collections.list(Minecraft.class.getClassLoader().getResources("assets"))) {
                packs.add(Path.of(assets.toURI()).getParent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        // Runs synchronously and refreshes only models and language, whereas Minecraft reloads
        // every listener asynchronously.
        resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES, packs);
        modelManager.reload(resourceManager);
        Language.loadFrom(resourceManager);
    }
}
