// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public Holder<Fluid> builtInRegistryHolder() {
        return BuiltInRegistries.FLUID.wrapAsHolder(this);
    }

    public boolean isSame(Fluid other) {
        return this == other;
    }

    /**
     * A new state on each call, unlike Minecraft, which returns the fluid's stored default state.
     */
    public FluidState defaultFluidState() {
        return new FluidState(this);
    }

    protected abstract BlockState createLegacyBlock(FluidState state);
}
