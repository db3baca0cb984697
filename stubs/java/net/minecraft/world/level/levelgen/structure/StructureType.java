// Stand-in for Minecraft's StructureType: the codec of one kind of structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    StructureType<JigsawStructure> JIGSAW = () -> JigsawStructure.CODEC;

    MapCodec<S> codec();
}
