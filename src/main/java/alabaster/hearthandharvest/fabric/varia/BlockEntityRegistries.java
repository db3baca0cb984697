/*
 * Chooses the registry lookup a block entity saves and loads with: the level's registry access
 * when the entity has a level, otherwise a lookup built from the built-in registries, warning only
 * the first time that fallback is taken.
 */
package alabaster.hearthandharvest.fabric.varia;

import alabaster.hearthandharvest.HearthAndHarvest;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The registries a block entity should save and load its data with: those of its level, or the
 * built-in registries when it has no level, which is logged once.
 */
public final class BlockEntityRegistries {

    /**
     * One flag shared by every block entity, so the fallback warning is logged once per run rather
     * than on each save.
     */
    private static boolean warned;

    private BlockEntityRegistries() {}

    public static HolderLookup.Provider of(BlockEntity blockEntity) {
        if (blockEntity.getLevel() != null) {
            return blockEntity.getLevel().registryAccess();
        }
        if (!warned) {
            warned = true;
            HearthAndHarvest.LOGGER.warn("{} at {} saved outside a level - using the built-in registries",
                    blockEntity.getType(), blockEntity.getBlockPos());
        }
        return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    }
}
