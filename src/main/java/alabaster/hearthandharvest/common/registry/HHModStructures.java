/*
 * The mod's structure types.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.worldgen.structure.LilliputLaneStructure;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * Registers the mod's one structure type, for LilliputLaneStructure, under the mod's namespace.
 */
public class HHModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "hearthandharvest");

    /**
     * StructureType is a single-method interface that returns a codec, so the inner lambda is the
     * type and the outer lambda is the supplier the register calls.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<LilliputLaneStructure>> LILLIPUT_LANE =
            STRUCTURE_TYPES.register("lilliput_lane", () -> () -> LilliputLaneStructure.CODEC);
}
