// Stand-in for Minecraft's model manager (block, extra and fluid state models) with the model loading Fabric adds: on reload it runs Fabric's model loading plugins and bakes their extra models; each block state's model is baked from its blockstates JSON (variants or multipart) when first asked for, then passed through the plugins' after-bake modifiers.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.model.loading.v1.UnbakedExtraModel;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.FluidStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.block.dispatch.MultiPartModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class ModelManager {
    private final FluidStateModelSet fluidStateModels = new FluidStateModelSet();
    private final Map<BlockState, BlockStateModel> blockModels = new ConcurrentHashMap<>();
    private final Map<Block, JsonObject> blockStates = new ConcurrentHashMap<>();
    private final Map<ExtraModelKey<?>, Object> extraModels = new HashMap<>();
    private ResourceManager resources;
    private ModelBaker baker;
    private Event<ModelModifier.AfterBakeBlock> afterBakeBlock;

    public void reload(ResourceManager resources) {
        this.resources = resources;
        baker = new ModelBaker(resources);
        blockModels.clear();
        blockStates.clear();
        extraModels.clear();
        Event<ModelModifier.AfterBakeBlock> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBakeBlock.class,
                modifiers -> (model, context) -> {
                    for (ModelModifier.AfterBakeBlock modifier : modifiers) {
                        model = modifier.modifyModelAfterBake(model, context);
                    }
                    return model;
                });
        Map<ExtraModelKey<?>, UnbakedExtraModel<?>> added = new LinkedHashMap<>();
        ModelLoadingPlugin.Context context = new ModelLoadingPlugin.Context() {
            @Override
            public <T> void addModel(ExtraModelKey<T> key, UnbakedExtraModel<T> model) {
                added.put(key, model);
            }

            @Override
            public Event<ModelModifier.AfterBakeBlock> modifyBlockModelAfterBake() {
                return afterBake;
            }
        };
        ModelLoadingPluginManager.PLUGINS.forEach(plugin -> plugin.initialize(context));
        afterBakeBlock = afterBake;
        added.forEach((key, model) -> {
            model.resolveDependencies(baker::getModel);
            extraModels.put(key, model.bake(baker));
        });
    }

    public BlockStateModelSet getBlockStateModelSet() {
        return state -> blockModels.computeIfAbsent(state, this::bake);
    }

    @SuppressWarnings("unchecked")
    public <T> T getModel(ExtraModelKey<T> key) {
        return (T) extraModels.get(key);
    }

    private BlockStateModel bake(BlockState state) {
        JsonObject definition = blockStates.computeIfAbsent(state.getBlock(), block -> {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            return ModelBaker.read(resources, id.withPrefix("blockstates/").withSuffix(".json"));
        });
        List<BlockStateModelPart> parts = new ArrayList<>();
        if (definition.has("variants")) {
            for (Map.Entry<String, JsonElement> variant : definition.getAsJsonObject("variants").entrySet()) {
                if (matches(state, variant.getKey().isEmpty() ? new JsonObject() : conditions(variant.getKey()))) {
                    parts.add(part(variant.getValue()));
                    break;
                }
            }
        }
        if (definition.has("multipart")) {
            for (JsonElement element : definition.getAsJsonArray("multipart")) {
                JsonObject entry = element.getAsJsonObject();
                if (!entry.has("when") || matches(state, entry.getAsJsonObject("when"))) {
                    parts.add(part(entry.get("apply")));
                }
            }
        }
        return afterBakeBlock.invoker().modifyModelAfterBake(new MultiPartModel(parts), new ModelModifier.AfterBakeBlock.Context(state));
    }

    private static JsonObject conditions(String key) {
        JsonObject conditions = new JsonObject();
        for (String condition : key.split(",")) {
            String[] pair = condition.split("=");
            conditions.addProperty(pair[0], pair[1]);
        }
        return conditions;
    }

    /**
     * A when object is read only as property names with allowed values, so Minecraft's OR and AND
     * groups are not understood here and such a part does not match.
     */
    private static boolean matches(BlockState state, JsonObject conditions) {
        for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
            List<String> allowed = List.of(condition.getValue().getAsString().split("\\|"));
            if (state.getValues().entrySet().stream().noneMatch(value -> value.getKey().getName().equals(condition.getKey())
                    && allowed.contains(name(value.getKey(), value.getValue())))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    private BlockStateModelPart part(JsonElement variant) {
        // Of a weighted list only the first model is taken, and the variant's x and y rotation and
        // uvlock are ignored, where Minecraft picks among the list by weight and applies the
        // rotation.
        JsonObject model = variant.isJsonArray() ? variant.getAsJsonArray().get(0).getAsJsonObject() : variant.getAsJsonObject();
        ResolvedModel resolved = baker.getModel(Identifier.parse(model.get("model").getAsString()));
        return resolved.bakeTopGeometry(resolved.getTopTextureSlots(), baker, BlockModelRotation.IDENTITY);
    }

    public FluidStateModelSet getFluidStateModelSet() {
        return fluidStateModels;
    }
}
