// Stand-in for Minecraft's fluid state model set: the baked model of each fluid state, from the registered fluid models.
package net.minecraft.client.renderer.block;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.world.level.material.FluidState;

public class FluidStateModelSet {
    public FluidModel get(FluidState state) {
        FluidModel.Unbaked model = FluidRenderingRegistry.get(state.getType());
        return model == null ? null : model.bake();
    }
}
