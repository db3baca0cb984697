// Stand-in for Minecraft's StructureManager: the structures placed in a level and the boxes they cover.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StructureManager {
    private final List<Map.Entry<Structure, AABB>> placed = new ArrayList<>();

    /** World generation placed a structure covering the box. */
    public void place(Structure structure, AABB box) {
        placed.add(Map.entry(structure, box));
    }

    public Map<Structure, LongSet> getAllStructuresAt(BlockPos pos) {
        Map<Structure, LongSet> found = new LinkedHashMap<>();
        placed.stream().filter(entry -> entry.getValue().contains(Vec3.atCenterOf(pos)))
                .forEach(entry -> found.computeIfAbsent(entry.getKey(), structure -> new LongOpenHashSet()).add(ChunkPos.pack(pos)));
        return found;
    }
}
