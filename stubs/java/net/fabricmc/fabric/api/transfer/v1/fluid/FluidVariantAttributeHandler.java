// Stand-in for Fabric API's FluidVariantAttributeHandler: a fluid's name, light and bucket sounds.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public interface FluidVariantAttributeHandler {
    default Component getName(FluidVariant variant) {
        return Component.translatable(variant.getFluid().defaultFluidState().createLegacyBlock().getBlock().getDescriptionId());
    }

    default Optional<SoundEvent> getFillSound(FluidVariant variant) {
        return Optional.empty();
    }

    default Optional<SoundEvent> getEmptySound(FluidVariant variant) {
        return Optional.empty();
    }

    default int getLuminance(FluidVariant variant) {
        // Always 0 here; Fabric API's default uses the fluid block's light emission.
        return 0;
    }
}
