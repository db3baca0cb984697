/*
 * Hooks trellis plant rendering into model loading. When the plugin runs, TrellisPlantVisuals
 * loads its resources and passes each model id it needs to StandaloneModels. Every baked model for
 * a trellis or crop trellis block state is then replaced by a TrellisPlantModel wrapper, and all
 * wrappers share one cache.
 */
package alabaster.hearthandharvest.client.event;

import alabaster.hearthandharvest.client.renderer.TrellisPlantModel;
import alabaster.hearthandharvest.client.renderer.TrellisPlantVisuals;
import alabaster.hearthandharvest.common.registry.HHModBlocks;
import alabaster.hearthandharvest.fabric.client.model.StandaloneModels;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;

public class TrellisModelEvents {

    public static void register() {
        ModelLoadingPlugin.register(context -> {
            TrellisPlantVisuals.load(Minecraft.getInstance().getResourceManager(),
                    id -> StandaloneModels.addTo(context, id));
            TrellisPlantVisuals.Cache cache = new TrellisPlantVisuals.Cache();
            // The map is keyed by identity, so states that share one model instance reuse a single
            // wrapper.
            Map<BlockStateModel, BlockStateModel> wrapped = new IdentityHashMap<>();

            context.modifyBlockModelAfterBake().register((model, bake) -> {
                // Models for all other blocks pass through unchanged.
                if (!bake.state().is(HHModBlocks.TRELLIS.get()) && !bake.state().is(HHModBlocks.CROP_TRELLIS.get())) return model;
                // Baking may run on several threads; share one wrapper per original model
                synchronized (wrapped) {
                    return wrapped.computeIfAbsent(model, original -> new TrellisPlantModel(original, cache));
                }
            });
        });
    }
}
