// Stand-in for Fabric API's simple unbaked extra model: a model file baked as a block state model of one part.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.MultiPartModel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvedModel;
import net.minecraft.resources.Identifier;

public record SimpleUnbakedExtraModel(Identifier model) implements UnbakedExtraModel<BlockStateModel> {
    public static SimpleUnbakedExtraModel blockStateModel(Identifier model) {
        return new SimpleUnbakedExtraModel(model);
    }

    @Override
    public void resolveDependencies(Resolver resolver) {
        resolver.markDependency(model);
    }

    @Override
    public BlockStateModel bake(ModelBaker baker) {
        ResolvedModel resolved = baker.getModel(model);
        return new MultiPartModel(List.of(resolved.bakeTopGeometry(resolved.getTopTextureSlots(), baker, BlockModelRotation.IDENTITY)));
    }
}
