// Stand-in for Fabric API's ResourceManagerHelper: the mods' reload listeners of each pack type, run in order on a reload.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ResourceManagerHelper {
    private static final Map<PackType, ResourceManagerHelper> HELPERS = new EnumMap<>(PackType.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(PackType type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (listeners.stream().anyMatch(other -> other.getFabricId().equals(listener.getFabricId()))) {
            throw new IllegalStateException("Tried to register resource reloader " + listener.getFabricId() + " twice!");
        }
        listeners.add(listener);
    }

    /** Runs every registered listener over the new resources. */
    public void reload(ResourceManager manager) {
        listeners.forEach(listener -> listener.onResourceManagerReload(manager));
    }
}
