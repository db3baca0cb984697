// Stand-in for Minecraft's Structure: where a structure may generate, and the generation point it picks.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.byNameCodec().dispatch("type", Structure::type, StructureType::codec);

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public HolderSet<Biome> biomes() {
        return settings.biomes();
    }

    public Map<String, Object> spawnOverrides() {
        return settings.spawnOverrides();
    }

    public GenerationStep.Decoration step() {
        return settings.step();
    }

    public String terrainAdaptation() {
        return settings.terrainAdaptation();
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        // Passes the point through; Minecraft also rejects a point whose biome is not in biomes().
        return findGenerationPoint(context);
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    public record StructureSettings(HolderSet<Biome> biomes, Map<String, Object> spawnOverrides, GenerationStep.Decoration step, String terrainAdaptation) {
    }

    public record GenerationContext(BlockPos origin) {
    }

    public record GenerationStub(BlockPos position, List<String> pieces) {
    }
}
