// Stand-in for Fabric Loader's launcher: boots Mixin with the configs every fabric.mod.json names, makes the one game class loader and starts the game in it.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Knot {
    private static KnotClassLoader classLoader;

    private Knot() {
    }

    /** The start: the server's Main, run inside the game class loader. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Thread.currentThread().setContextClassLoader(classLoader());
        Class.forName("net.minecraft.server.Main", true, classLoader()).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** The game class loader; Mixin is booted on first use. */
    public static synchronized ClassLoader classLoader() {
        if (classLoader == null) {
            MixinBootstrap.init();
            try {
                for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        if (json.has("mixins")) {
                            for (JsonElement config : json.getAsJsonArray("mixins")) {
                                // An object entry's environment field is ignored, so every config
                                // is added; Fabric Loader skips configs whose environment does not
                                // match the side.
                                Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinServiceKnot service = (MixinServiceKnot) MixinService.getService();
            IMixinTransformer transformer = service.createTransformer();
            MixinExtrasBootstrap.init();
            service.enterPhases();
            classLoader = new KnotClassLoader(Knot.class.getClassLoader(), transformer);
        }
        return classLoader;
    }
}
