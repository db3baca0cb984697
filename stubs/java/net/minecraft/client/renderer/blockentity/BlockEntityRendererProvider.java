// Stand-in for Minecraft's block entity renderer provider and the context it builds renderers from.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
    BlockEntityRenderer<T, S> create(Context context);

    record Context(BlockModelResolver blockModelResolver, EntityModelSet entityModelSet) {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return entityModelSet.bakeLayer(layer);
        }
    }
}
