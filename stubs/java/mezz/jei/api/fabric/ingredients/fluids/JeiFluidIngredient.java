// Stand-in for JEI's JeiFluidIngredient: the plain fluid ingredient.
package mezz.jei.api.fabric.ingredients.fluids;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;

public record JeiFluidIngredient(FluidVariant getFluidVariant, long getAmount) implements IJeiFluidIngredient {
}
