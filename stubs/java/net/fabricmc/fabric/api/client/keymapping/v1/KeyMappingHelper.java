// Stand-in for Fabric API's KeyMappingHelper: adds a mod's key mapping to the game's, which then rebuilds its key lookup.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.resetMapping();
        return mapping;
    }
}
