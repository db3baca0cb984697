// Stand-in for Minecraft's model baker: model JSON read from the client resources (models/<path>.json) with its parents; a model no file has is empty.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ModelBaker {
    private final ResourceManager resources;
    private final Map<Identifier, ResolvedModel> models = new HashMap<>();

    public ModelBaker(ResourceManager resources) {
        this.resources = resources;
    }

    public synchronized ResolvedModel getModel(Identifier id) {
        ResolvedModel model = models.get(id);
        if (model == null) {
            JsonObject json = read(resources, id.withPrefix("models/").withSuffix(".json"));
            model = new ResolvedModel(json, json.has("parent") ? getModel(Identifier.parse(json.get("parent").getAsString())) : null);
            models.put(id, model);
        }
        return model;
    }

    static JsonObject read(ResourceManager resources, Identifier file) {
        List<Resource> stack = resources.getResourceStack(file);
        // With no file for the id, this stub returns an empty model, whereas Minecraft falls back
        // to its missing-model placeholder.
        if (stack.isEmpty()) {
            return new JsonObject();
        }
        try (Reader reader = stack.getLast().openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
