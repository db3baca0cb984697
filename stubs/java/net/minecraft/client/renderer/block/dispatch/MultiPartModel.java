// Stand-in for Minecraft's baked block state models (a variant, or the cases of a multipart that apply): the parts drawn.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.util.RandomSource;

public record MultiPartModel(List<BlockStateModelPart> parts) implements BlockStateModel {
    @Override
    public void collectParts(RandomSource random, List<BlockStateModelPart> output) {
        output.addAll(parts);
    }
}
