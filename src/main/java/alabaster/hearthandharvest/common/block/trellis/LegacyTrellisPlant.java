/*
 * Enumerates the plant names a legacy trellis state can hold. Each value serializes as its
 * lowercase constant name, and every value except NONE maps to a same-named id in the
 * hearthandharvest namespace, which TrellisPlant.get can look up.
 */
package alabaster.hearthandharvest.common.block.trellis;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;

/**
 * Plant values of the legacy trellis {@code plant} property. The serialized names
 * must stay stable so that old saves decode.
 */
public enum LegacyTrellisPlant implements StringRepresentable {
    NONE,
    VINE,
    ROSE,
    RED_GRAPE,
    GREEN_GRAPE,
    HOPS;

    @Override
    public String getSerializedName() {
        // Locale.ROOT keeps the lowercasing independent of the system locale, so RED_GRAPE always
        // becomes red_grape.
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The {@link alabaster.hearthandharvest.common.block.trellis.TrellisPlant}
     * id this value names, or {@code null} for {@link #NONE}.
     */
    @Nullable
    public Identifier id() {
        return this == NONE ? null : Identifier.fromNamespaceAndPath("hearthandharvest", this.getSerializedName());
    }
}
