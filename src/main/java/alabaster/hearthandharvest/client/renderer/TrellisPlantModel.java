/*
 * Adds a plant overlay on top of a trellis block's normal baked model. emitQuads emits the wrapped
 * model's quads first, then asks overlay for a mesh: a legacy plant encoded in the blockstate
 * takes priority, otherwise the plant id and age come from the block entity's render data. The
 * mesh is fetched from a shared TrellisPlantVisuals.Cache keyed by plant, age and the trellis
 * shape mask, and nothing extra is emitted when no plant applies.
 */
package alabaster.hearthandharvest.client.renderer;

import alabaster.hearthandharvest.common.block.entity.TrellisBlockEntity;
import alabaster.hearthandharvest.common.block.trellis.LegacyTrellisPlant;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.fabricmc.fabric.api.client.model.loading.v1.wrapper.WrapperBlockStateModel;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.Mesh;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws whichever plant grows on a trellis over its baked block model: wild plants
 * from the trellis block entity's render data, legacy fixed-age plants from the
 * block and its blockstate age.
 */
public class TrellisPlantModel extends WrapperBlockStateModel {
    private final TrellisPlantVisuals.Cache cache;

    public TrellisPlantModel(BlockStateModel original, TrellisPlantVisuals.Cache cache) {
        super(original);
        this.cache = cache;
    }

    @Override
    public void emitQuads(QuadEmitter emitter, BlockAndTintGetter level, BlockPos pos, BlockState state,
                          RandomSource random, Predicate<Direction> cullTest) {
        // The base trellis quads are always emitted; the plant is only added over them.
        super.emitQuads(emitter, level, pos, state, random, cullTest);
        Mesh overlay = overlay(state, level.getBlockEntityRenderData(pos));
        if (overlay != null) {
            overlay.outputTo(emitter);
        }
    }

    public @Nullable Object createGeometryKey(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
        // The overlay depends on block entity render data, so no geometry key is given.
        return null;
    }

    private @Nullable Mesh overlay(BlockState state, @Nullable Object renderData) {
        if (!(state.getBlock() instanceof TrellisBlock trellis)) {
            return null;
        }
        Identifier plant;
        int age;
        // Legacy plants win even if the block entity also supplies render data, and their age is
        // read from the blockstate rather than the block entity.
        LegacyTrellisPlant legacy = trellis.getLegacyPlant(state);
        if (legacy != LegacyTrellisPlant.NONE) {
            plant = legacy.id();
            age = trellis.getLegacyAge(state);
        } else if (renderData instanceof TrellisBlockEntity.PlantModel data) {
            plant = data.id();
            age = data.age();
        } else {
            return null;
        }
        // The shape mask is part of the cache key, so one plant at one age can have a different
        // mesh for each trellis shape.
        return cache.get(plant, age, TrellisBlock.shapeMask(state));
    }
}
