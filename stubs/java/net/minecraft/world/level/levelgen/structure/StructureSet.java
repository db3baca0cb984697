// Stand-in for Minecraft's StructureSet: structures that share one placement (the placement is not modelled: the host generates no world).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public record StructureSet(List<StructureSelectionEntry> structures) {
    /**
     * Reads and writes only the structures key, so a placement key is ignored, while the real
     * codec requires one.
     */
    public static final Codec<StructureSet> DIRECT_CODEC = StructureSelectionEntry.CODEC.listOf().fieldOf("structures")
            .xmap(StructureSet::new, StructureSet::structures).codec();

    public record StructureSelectionEntry(Holder<Structure> structure, int weight) {
        static final Codec<StructureSelectionEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                RegistryFileCodec.create(Registries.STRUCTURE, Structure.DIRECT_CODEC).fieldOf("structure").forGetter(StructureSelectionEntry::structure),
                Codec.intRange(1, Integer.MAX_VALUE).fieldOf("weight").forGetter(StructureSelectionEntry::weight)
        ).apply(instance, StructureSelectionEntry::new));
    }
}
