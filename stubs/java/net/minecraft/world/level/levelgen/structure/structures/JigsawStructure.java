// Stand-in for Minecraft's JigsawStructure: a structure built from a template pool from its start position.
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public final class JigsawStructure extends Structure {
    public static final MapCodec<JigsawStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter(structure -> structure.startPool),
            Codec.STRING.optionalFieldOf("step", "surface_structures").forGetter(structure -> structure.step().name().toLowerCase(java.util.Locale.ROOT)),
            Codec.STRING.optionalFieldOf("terrain_adaptation", "none").forGetter(Structure::terrainAdaptation)
    ).apply(instance, (startPool, step, terrain) -> new JigsawStructure(new StructureSettings(new HolderSet.Named<>(null, List.of()), Map.of(),
            GenerationStep.Decoration.valueOf(step.toUpperCase(java.util.Locale.ROOT)), terrain), startPool)));

    private final Holder<StructureTemplatePool> startPool;

    public JigsawStructure(StructureSettings settings, Holder<StructureTemplatePool> startPool) {
        super(settings);
        this.startPool = startPool;
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Every element of the start pool is listed at the origin, unlike Minecraft, which
        // assembles pieces by jigsaw placement and may find no point.
        return Optional.of(new GenerationStub(context.origin(), startPool.value().elements().stream().map(element -> element.location().toString()).toList()));
    }

    @Override
    public StructureType<?> type() {
        return StructureType.JIGSAW;
    }
}
