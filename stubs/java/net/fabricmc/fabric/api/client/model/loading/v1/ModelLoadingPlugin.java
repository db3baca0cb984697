// Stand-in for Fabric API's model loading plugin: run at every model load with a context to add models and modify baked ones.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;

@FunctionalInterface
public interface ModelLoadingPlugin {
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginManager.PLUGINS.add(plugin);
    }

    void initialize(Context pluginContext);

    interface Context {
        <T> void addModel(ExtraModelKey<T> key, UnbakedExtraModel<T> model);

        Event<ModelModifier.AfterBakeBlock> modifyBlockModelAfterBake();
    }
}
