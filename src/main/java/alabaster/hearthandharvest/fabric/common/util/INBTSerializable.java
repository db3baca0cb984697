/*
 * Converts an object to and from an NBT tag of type T, given a registry lookup provider.
 */
package alabaster.hearthandharvest.fabric.common.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag>
{
    T serializeNBT(HolderLookup.Provider registries);

    void deserializeNBT(HolderLookup.Provider registries, T tag);
}
