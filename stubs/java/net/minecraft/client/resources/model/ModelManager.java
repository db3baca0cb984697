// Stand-in for Minecraft's ModelManager: the baked models, here the fluid state models.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.FluidStateModelSet;

public class ModelManager {
    private final FluidStateModelSet fluidStateModels = new FluidStateModelSet();

    public FluidStateModelSet getFluidStateModelSet() {
        return fluidStateModels;
    }
}
