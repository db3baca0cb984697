// Stand-in for Minecraft's quad collection: a model's quads, each with the face that culls it (null for none).
package net.minecraft.client.resources.model.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.core.Direction;
import org.jspecify.annotations.Nullable;

public record QuadCollection(List<BakedQuad> getAll, List<@Nullable Direction> cullFaces) implements BlockStateModelPart {
    @Override
    public List<BakedQuad> getQuads(@Nullable Direction side) {
        List<BakedQuad> quads = new ArrayList<>();
        for (int i = 0; i < getAll.size(); i++) {
            if (Objects.equals(cullFaces.get(i), side)) {
                quads.add(getAll.get(i));
            }
        }
        return quads;
    }
}
