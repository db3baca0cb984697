// Stand-in for Minecraft's ServerLevel: a level on the server.
package net.minecraft.server.level;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(RegistryAccess registryAccess) {
        super(false, registryAccess);
    }
}
