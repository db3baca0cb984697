/*
 * Adds to a fluid handler a way to set one tank's contents directly, without going through fill or
 * drain.
 */
package alabaster.hearthandharvest.fabric.fluids.capability;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;

/** A fluid handler whose tank contents can be set back directly. */
public interface IRestorableFluidHandler extends IFluidHandler {
    void restoreTank(int tank, FluidStack stack);
}
