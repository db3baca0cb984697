/*
 * Something that holds fluid in numbered tanks. Amounts are in millibuckets; fill returns what was
 * accepted and drain what was taken, and a SIMULATE action changes nothing.
 */
package alabaster.hearthandharvest.fabric.fluids.capability;

import alabaster.hearthandharvest.fabric.fluids.FluidStack;

public interface IFluidHandler {
    enum FluidAction {
        EXECUTE,
        SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }
    }

    int getTanks();

    FluidStack getFluidInTank(int tank);

    int getTankCapacity(int tank);

    boolean isFluidValid(int tank, FluidStack stack);

    int fill(FluidStack resource, FluidAction action);

    FluidStack drain(FluidStack resource, FluidAction action);

    FluidStack drain(int maxDrain, FluidAction action);
}
