// Stand-in for Fabric API's FluidVariantAttributes: reads a fluid's attributes through its registered handler.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.material.Fluid;

public final class FluidVariantAttributes {
    private static final FluidVariantAttributeHandler DEFAULT = new FluidVariantAttributeHandler() {
    };
    private static final Map<Fluid, FluidVariantAttributeHandler> HANDLERS = new IdentityHashMap<>();

    private FluidVariantAttributes() {
    }

    public static void register(Fluid fluid, FluidVariantAttributeHandler handler) {
        if (HANDLERS.putIfAbsent(fluid, handler) != null) {
            throw new IllegalArgumentException("Duplicate handler registration for fluid " + fluid);
        }
    }

    private static FluidVariantAttributeHandler handler(FluidVariant variant) {
        return HANDLERS.getOrDefault(variant.getFluid(), DEFAULT);
    }

    public static Component getName(FluidVariant variant) {
        return handler(variant).getName(variant);
    }

    public static SoundEvent getFillSound(FluidVariant variant) {
        // Skips the fluid's pickup sound, which Fabric API tries before this fallback.
        return handler(variant).getFillSound(variant).orElse(SoundEvents.BUCKET_FILL);
    }

    public static SoundEvent getEmptySound(FluidVariant variant) {
        return handler(variant).getEmptySound(variant).orElse(SoundEvents.BUCKET_EMPTY);
    }

    public static int getLuminance(FluidVariant variant) {
        // Not clamped to 0 through 15 as in Fabric API.
        return handler(variant).getLuminance(variant);
    }
}
