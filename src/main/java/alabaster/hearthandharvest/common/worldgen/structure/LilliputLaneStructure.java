/*
 * Wraps a vanilla jigsaw structure so that it serialises as that jigsaw and copies its biomes,
 * spawn overrides, step and terrain adaptation. It delegates start placement to the jigsaw unless
 * the config flag disables it. The structure type comes from the mod's registry.
 */
package alabaster.hearthandharvest.common.worldgen.structure;

import alabaster.hearthandharvest.Config;
import alabaster.hearthandharvest.common.registry.HHModStructures;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

/**
 * Jigsaw structure whose generation can be switched off in the config.
 */
public class LilliputLaneStructure extends Structure {
    /**
     * xmap converts in both directions: decoding wraps a parsed JigsawStructure, and encoding
     * writes back the wrapped one, so the JSON format is exactly that of a jigsaw.
     */
    public static final MapCodec<LilliputLaneStructure> CODEC = JigsawStructure.CODEC
            .xmap(LilliputLaneStructure::new, structure -> structure.jigsaw);

    private final JigsawStructure jigsaw;

    public LilliputLaneStructure(JigsawStructure jigsaw) {
        super(new StructureSettings(
                jigsaw.biomes(),
                jigsaw.spawnOverrides(),
                jigsaw.step(),
                jigsaw.terrainAdaptation()));
        this.jigsaw = jigsaw;
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        if (!Config.GENERATE_LILLIPUT_LANE.get()) {
            return Optional.empty();
        }
        return this.jigsaw.findValidGenerationPoint(context);
    }

    @Override
    public StructureType<?> type() {
        return HHModStructures.LILLIPUT_LANE.get();
    }
}
