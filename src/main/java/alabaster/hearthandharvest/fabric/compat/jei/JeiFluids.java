/*
 * Converts internal fluid stacks, measured in millibuckets, into JEI fabric fluid ingredients
 * measured in droplets, and converts amounts back the other way. Both directions go through
 * FluidType's mb/droplet helpers, so they use the same scale.
 */
package alabaster.hearthandharvest.fabric.compat.jei;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import java.util.List;

import mezz.jei.api.fabric.ingredients.fluids.IJeiFluidIngredient;
import mezz.jei.api.fabric.ingredients.fluids.JeiFluidIngredient;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;

/**
 * Bridges internal {@link FluidStack} to JEI's fluid ingredient types.
 */
public final class JeiFluids
{
    private JeiFluids() {}

    /** Amount (droplets) corresponding to one bucket. */
    public static final long BUCKET = FluidType.mbToDroplets(FluidType.BUCKET_VOLUME);

    /** Converts a list of internal stacks to JEI ingredients. */
    public static List<IJeiFluidIngredient> of(List<FluidStack> stacks)
    {
        // The result keeps the input order, and Stream.toList returns an unmodifiable list.
        return stacks.stream().map(JeiFluids::of).toList();
    }

    /** Converts a single internal stack to a JEI ingredient, keeping its component patch in the variant. */
    public static IJeiFluidIngredient of(FluidStack stack)
    {
        // The variant carries the fluid together with its component patch, so the JEI ingredient
        // keeps any data components the stack has.
        return new JeiFluidIngredient(
            FluidVariant.of(stack.getFluid(), stack.getComponentsPatch()),
            FluidType.mbToDroplets(stack.getAmount())
        );
    }

    /** Converts a JEI ingredient amount back to millibuckets. */
    public static int mb(IJeiFluidIngredient ingredient)
    {
        return FluidType.dropletsToMb(ingredient.getAmount());
    }
}
