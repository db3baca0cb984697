// Stand-in for Minecraft's FluidState: one state of a fluid.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public record FluidState(Fluid getType) {
    public boolean isEmpty() {
        return getType == Fluids.EMPTY;
    }

    /**
     * Compares only the fluid; the real method also requires the state to be a source.
     */
    public boolean isSourceOfType(Fluid fluid) {
        return getType == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return getType.builtInRegistryHolder().is(tag);
    }

    public BlockState createLegacyBlock() {
        return getType.createLegacyBlock(this);
    }
}
