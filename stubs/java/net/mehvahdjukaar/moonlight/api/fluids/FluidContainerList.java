// Stand-in for Moonlight's FluidContainerList: only its container category, the bottles a filled container holds.
package net.mehvahdjukaar.moonlight.api.fluids;

public final class FluidContainerList {
    private FluidContainerList() {
    }

    public record Category(int capacity) {
    }
}
