// Stand-in for Fabric Loader's FabricLoader: the mods whose fabric.mod.json is on the class path or in a folder named by -Dfabric.addMods, and their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class FabricLoader {
    private static FabricLoader instance;

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, JsonObject> metadata = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                read(url);
            }
            String added = System.getProperty("fabric.addMods");
            for (String folder : added == null ? new String[0] : added.split(File.pathSeparator)) {
                read(Path.of(folder, "fabric.mod.json").toUri().toURL());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(URL url) throws IOException, URISyntaxException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String id = json.get("id").getAsString();
            mods.put(id, new ModContainer(id, Path.of(url.toURI()).getParent()));
            metadata.put(id, json);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
        }
        return instance;
    }

    public boolean isModLoaded(String id) {
        return Set.of("minecraft", "java", "fabricloader").contains(id) || mods.containsKey(id);
    }

    public Collection<ModContainer> getAllMods() {
        // Only mods read from fabric.mod.json files; Fabric Loader also lists built-in mods such
        // as minecraft and java.
        return mods.values();
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    /** A new instance of each class the mods list under the key, in mod order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject json : metadata.values()) {
            if (!json.has("entrypoints") || !json.getAsJsonObject("entrypoints").has(key)) {
                continue;
            }
            for (JsonElement entry : json.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                try {
                    Class<?> entrypointClass = Class.forName(entry.getAsString(), true, FabricLoader.class.getClassLoader());
                    // A new instance on every call and only plain class names; Fabric Loader
                    // creates one instance per entry and reuses it, and also accepts class::member
                    // entries and adapter objects.
                    entrypoints.add(type.cast(entrypointClass.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + entry + " for " + key, e);
                }
            }
        }
        return entrypoints;
    }
}
