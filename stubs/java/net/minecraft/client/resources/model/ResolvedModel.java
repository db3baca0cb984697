// Stand-in for Minecraft's resolved model: a model JSON over its parents; its textures, elements (unrotated cuboids) and display transforms, own or inherited, its elements baked on the block atlas.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public final class ResolvedModel {
    private final JsonObject json;
    private final @Nullable ResolvedModel parent;

    ResolvedModel(JsonObject json, @Nullable ResolvedModel parent) {
        this.json = json;
        this.parent = parent;
    }

    public TextureSlots getTopTextureSlots() {
        Map<String, String> textures = parent == null ? new HashMap<>() : new HashMap<>(parent.getTopTextureSlots().textures());
        if (json.has("textures")) {
            json.getAsJsonObject("textures").entrySet().forEach(entry -> textures.put(entry.getKey(), entry.getValue().getAsString()));
        }
        return new TextureSlots(textures);
    }

    /**
     * The rotation argument is ignored and quads always come out unrotated, where Minecraft
     * rotates the geometry by it.
     */
    public QuadCollection bakeTopGeometry(TextureSlots slots, ModelBaker baker, BlockModelRotation rotation) {
        List<BakedQuad> quads = new ArrayList<>();
        List<Direction> cullFaces = new ArrayList<>();
        JsonElement elements = inherited("elements");
        TextureAtlas atlas = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.BLOCKS);
        for (JsonElement element : elements == null ? new JsonArray() : elements.getAsJsonArray()) {
            Vector3f from = vector(element.getAsJsonObject().getAsJsonArray("from"), 1 / 16F);
            Vector3f to = vector(element.getAsJsonObject().getAsJsonArray("to"), 1 / 16F);
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().getAsJsonObject("faces").entrySet()) {
                Direction face = direction(entry.getKey());
                JsonObject data = entry.getValue().getAsJsonObject();
                Vector3f[] corners = corners(face, from, to);
                quads.add(new BakedQuad(corners[0], corners[1], corners[2], corners[3], face,
                        atlas.getSprite(slots.resolve(data.get("texture").getAsString())),
                        data.has("tintindex") ? data.get("tintindex").getAsInt() : -1));
                cullFaces.add(data.has("cullface") ? direction(data.get("cullface").getAsString()) : null);
            }
        }
        return new QuadCollection(quads, cullFaces);
    }

    public Map<ItemDisplayContext, ItemTransform> getTopTransforms() {
        Map<ItemDisplayContext, ItemTransform> transforms = parent == null ? new EnumMap<>(ItemDisplayContext.class) : parent.getTopTransforms();
        if (json.has("display")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("display").entrySet()) {
                JsonObject transform = entry.getValue().getAsJsonObject();
                // Translation goes from sixteenths to blocks, but neither it nor scale is clamped,
                // where Minecraft clamps translation to 80 sixteenths and scale to 4 either way.
                transforms.put(ItemDisplayContext.valueOf(entry.getKey().toUpperCase(Locale.ROOT)), new ItemTransform(
                        transform.has("rotation") ? vector(transform.getAsJsonArray("rotation"), 1) : new Vector3f(),
                        transform.has("translation") ? vector(transform.getAsJsonArray("translation"), 1 / 16F) : new Vector3f(),
                        transform.has("scale") ? vector(transform.getAsJsonArray("scale"), 1) : new Vector3f(1, 1, 1)));
            }
        }
        return transforms;
    }

    private @Nullable JsonElement inherited(String key) {
        return json.has(key) ? json.get(key) : parent == null ? null : parent.inherited(key);
    }

    private static Direction direction(String name) {
        return Direction.valueOf(name.toUpperCase(Locale.ROOT));
    }

    private static Vector3f vector(JsonArray array, float scale) {
        return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()).mul(scale);
    }

    private static Vector3f[] corners(Direction face, Vector3f a, Vector3f b) {
        return switch (face) {
            case DOWN -> new Vector3f[] {new Vector3f(a.x, a.y, b.z), new Vector3f(a.x, a.y, a.z), new Vector3f(b.x, a.y, a.z), new Vector3f(b.x, a.y, b.z)};
            case UP -> new Vector3f[] {new Vector3f(a.x, b.y, a.z), new Vector3f(a.x, b.y, b.z), new Vector3f(b.x, b.y, b.z), new Vector3f(b.x, b.y, a.z)};
            case NORTH -> new Vector3f[] {new Vector3f(b.x, b.y, a.z), new Vector3f(b.x, a.y, a.z), new Vector3f(a.x, a.y, a.z), new Vector3f(a.x, b.y, a.z)};
            case SOUTH -> new Vector3f[] {new Vector3f(a.x, b.y, b.z), new Vector3f(a.x, a.y, b.z), new Vector3f(b.x, a.y, b.z), new Vector3f(b.x, b.y, b.z)};
            case WEST -> new Vector3f[] {new Vector3f(a.x, b.y, a.z), new Vector3f(a.x, a.y, a.z), new Vector3f(a.x, a.y, b.z), new Vector3f(a.x, b.y, b.z)};
            case EAST -> new Vector3f[] {new Vector3f(b.x, b.y, b.z), new Vector3f(b.x, a.y, b.z), new Vector3f(b.x, a.y, a.z), new Vector3f(b.x, b.y, a.z)};
        };
    }
}
