// Stand-in for Moonlight's SoftFluidStack: a fluid counted in bottles (a quarter bucket); an item's stack is read through Fabric's item fluid storage and counts its container's full capacity.
package net.mehvahdjukaar.moonlight.api.fluids;

import java.util.List;

import com.mojang.datafixers.util.Pair;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import org.jspecify.annotations.Nullable;

public class SoftFluidStack {
    /**
     * A quarter of Fabric's 81000-droplet bucket, unlike Fabric's own bottle of 27000 droplets.
     */
    private static final long BOTTLE = 81000L / 4;

    private final Fluid fluid;
    private int count;

    public SoftFluidStack(Fluid fluid, int count) {
        this.fluid = fluid;
        this.count = count;
    }

    public static @Nullable Pair<SoftFluidStack, FluidContainerList.Category> fromItem(ItemStack stack) {
        Storage<FluidVariant> storage = ContainerItemContext.withConstant(stack).find(FluidStorage.ITEM);
        for (StorageView<FluidVariant> view : storage == null ? List.<StorageView<FluidVariant>>of() : storage) {
            if (!view.isResourceBlank()) {
                // Integer division: a capacity of 81000 gives 4 bottles, one of 27000 gives 1, and
                // anything under 20250 gives 0.
                int bottles = (int) (view.getCapacity() / BOTTLE);
                return Pair.of(new SoftFluidStack(view.getResource().getFluid(), bottles), new FluidContainerList.Category(bottles));
            }
        }
        return null;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
