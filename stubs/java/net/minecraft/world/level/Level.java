// Stand-in for Minecraft's Level: a world.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public abstract class Level {
    public abstract RegistryAccess registryAccess();
}
