// Stand-in for Fabric API's FluidVariant: a fluid with its components, without an amount.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public record FluidVariant(Fluid getFluid, DataComponentPatch getComponentsPatch) implements TransferVariant<Fluid> {
    public static FluidVariant blank() {
        return of(Fluids.EMPTY);
    }

    public static FluidVariant of(Fluid fluid) {
        return of(fluid, DataComponentPatch.EMPTY);
    }

    public static FluidVariant of(Fluid fluid, DataComponentPatch components) {
        // Accepts flowing fluids; Fabric API rejects any fluid that is neither a source nor empty.
        return new FluidVariant(fluid, components);
    }

    @Override
    public boolean isBlank() {
        return getFluid == Fluids.EMPTY;
    }
}
