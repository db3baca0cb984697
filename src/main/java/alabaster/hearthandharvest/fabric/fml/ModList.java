/*
 * The loaded mods, answered by the Fabric loader.
 */
package alabaster.hearthandharvest.fabric.fml;

import net.fabricmc.loader.api.FabricLoader;

public final class ModList {
    /**
     * Created eagerly once; the private constructor means get always returns this one object.
     */
    private static final ModList INSTANCE = new ModList();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Asks the Fabric loader on every call and caches nothing.
     */
    public boolean isLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
