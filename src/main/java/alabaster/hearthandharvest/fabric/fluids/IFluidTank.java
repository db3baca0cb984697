/*
 * Contract for a single tank that reports its stored FluidStack, amount and capacity in mB, says
 * which stacks it accepts, and fills or drains them. Every fill and drain takes an
 * IFluidHandler.FluidAction, so a caller can try an operation with SIMULATE and then repeat it
 * with EXECUTE to apply it.
 */
package alabaster.hearthandharvest.fabric.fluids;

import alabaster.hearthandharvest.fabric.fluids.capability.IFluidHandler;

/**
 * A generic interface describing a fluid tank.
 */
public interface IFluidTank
{
    /**
     * @return FluidStack representing the fluid in the tank
     */
    FluidStack getFluid();

    /**
     * @return Fluid units amount of fluid in the tank
     */
    int getFluidAmount();

    /**
     * @return Maximum amount of fluid in mB that can be held by this tank
     */
    int getCapacity();

    /**
     * @return true if the tank can hold the fluid in the FluidStack
     */
    boolean isFluidValid(FluidStack stack);

    /**
     * Offers resource to the tank under the given action and returns an int count; as with drain,
     * the action decides whether the tank is changed.
     */
    int fill(FluidStack resource, IFluidHandler.FluidAction action);

    /**
     * Drains out up to <tt><i>maxDrain</i></tt> units. Returns a {@link FluidStack} containing what was drained from the tank.
     * If {@link IFluidHandler.FluidAction#SIMULATE SIMULATE} is used as action, the tank is not changed.
     *
     * @param maxDrain Maximum amount of fluid to drain.
     * @param action   If SIMULATE, drain will not modify the tank. If EXECUTE, drain will modify the tank.
     * @return FluidStack representing what was drained from the tank.
     */
    FluidStack drain(int maxDrain, IFluidHandler.FluidAction action);

    /**
     * Drains out up to <tt><i>resource.getAmount()</i></tt> units from the tank whose type matches that of <tt><i>resource</i></tt>.
     * Returns a {@link FluidStack} containing the types that were drained from the tank.
     * If {@link IFluidHandler.FluidAction#SIMULATE SIMULATE} is used as action, the tank is not changed.
     *
     * @param resource FluidStack representing the fluid type and maximum units of that fluid to drain from the tank
     * @param action   If SIMULATE, drain will not modify the tank. If EXECUTE, drain will modify the tank.
     * @return FluidStack representing what was drained from the tank.
     */
    FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action);
}
