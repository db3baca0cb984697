// Stand-in for Minecraft's Language: the translations of the client resources' lang/en_us.json files, or none before they load.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    /**
     * Unlike Minecraft, whose default instance already holds the built-in English strings, this
     * one holds no translations.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void loadFrom(ResourceManager manager) {
        Map<String, String> translations = new HashMap<>();
        for (Resource file : manager.listResources("lang", id -> id.getPath().endsWith("/en_us.json")).values()) {
            try (Reader reader = file.openAsReader()) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        instance = new Language(translations);
    }

    public String getOrDefault(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }
}
