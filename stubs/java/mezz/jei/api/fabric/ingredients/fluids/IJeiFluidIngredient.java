// Stand-in for JEI's IJeiFluidIngredient: a fluid and an amount in droplets, as JEI shows it on Fabric.
package mezz.jei.api.fabric.ingredients.fluids;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;

public interface IJeiFluidIngredient {
    FluidVariant getFluidVariant();

    long getAmount();
}
