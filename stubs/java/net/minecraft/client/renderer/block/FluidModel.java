// Stand-in for Minecraft's FluidModel: a fluid's still, flowing and overlay materials and its tint.
package net.minecraft.client.renderer.block;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.resources.model.sprite.Material;

public record FluidModel(Material stillMaterial, Material flowingMaterial, Material overlayMaterial, BlockTintSource tintSource) {
    public record Unbaked(Material stillMaterial, Material flowingMaterial, Material overlayMaterial, BlockTintSource tintSource) {
        public FluidModel bake() {
            return new FluidModel(stillMaterial, flowingMaterial, overlayMaterial, tintSource);
        }
    }
}
