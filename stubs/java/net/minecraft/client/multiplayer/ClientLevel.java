// Stand-in for Minecraft's client level: the level a client shows, read by its renderers.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public ClientLevel(RegistryAccess registryAccess) {
        super(true, registryAccess);
    }
}
