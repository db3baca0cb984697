/*
 * Keeps one model-loading key per extra model id, split by whether the id's path starts with
 * block/, and looks those keys up after loading. addTo must be called from a model loading plugin
 * for each id; it registers the model and stores its key. block and display then fetch the baked
 * result from the current model manager, and return null for ids never added.
 */
package alabaster.hearthandharvest.fabric.client.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ExtraModelKey;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.SimpleUnbakedExtraModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.resources.Identifier;

/**
 * Registry for models loaded as-is, outside any block or item id mapping. A resource path beneath
 * {@code block/} is wrapped as a raw {@link BlockStateModel}; anything else is collapsed to plain
 * geometry by {@link DisplayModel}. Retrieved after load through {@code ModelManager#getModel}.
 */
@Environment(EnvType.CLIENT)
public final class StandaloneModels {
    /**
     * computeIfAbsent on a ConcurrentHashMap keeps one key per id, so a repeated addTo for the
     * same id reuses the key that the getters look up.
     */
    private static final Map<Identifier, ExtraModelKey<BlockStateModel>> BLOCK = new ConcurrentHashMap<>();
    private static final Map<Identifier, ExtraModelKey<DisplayModel>> DISPLAY = new ConcurrentHashMap<>();

    private StandaloneModels() {
    }

    /**
     * Standalone models are referenced by their plain resource id — {@code namespace:block/name}
     * resolves to {@code assets/namespace/models/block/name.json}. No prefix is added.
     */
    public static Identifier standalone(Identifier id) {
        return id;
    }

    public static void addTo(ModelLoadingPlugin.Context context, Identifier id) {
        // Example: ns:block/name goes to BLOCK as a block state model, while ns:item/name or any
        // other path goes to DISPLAY through DisplayModel.Unbaked.
        if (id.getPath().startsWith("block/")) {
            context.addModel(BLOCK.computeIfAbsent(id, i -> ExtraModelKey.create(i::toString)), SimpleUnbakedExtraModel.blockStateModel(id));
        } else {
            context.addModel(DISPLAY.computeIfAbsent(id, i -> ExtraModelKey.create(i::toString)), new DisplayModel.Unbaked(id));
        }
    }

    @Nullable
    public static BlockStateModel block(Identifier id) {
        ExtraModelKey<BlockStateModel> key = BLOCK.get(id);
        // A null key means addTo never saw this id. Otherwise the model manager is asked for
        // whatever it baked under that key.
        return key == null ? null : Minecraft.getInstance().getModelManager().getModel(key);
    }

    @Nullable
    public static DisplayModel display(Identifier id) {
        ExtraModelKey<DisplayModel> key = DISPLAY.get(id);
        return key == null ? null : Minecraft.getInstance().getModelManager().getModel(key);
    }
}
