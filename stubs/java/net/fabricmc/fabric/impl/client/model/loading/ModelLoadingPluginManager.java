// Stand-in for Fabric API's model loading plugin manager: the registered plugins.
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

public final class ModelLoadingPluginManager {
    public static final List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    private ModelLoadingPluginManager() {
    }
}
