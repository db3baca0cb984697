/*
 * Treats a whole value-IO node as one compound tag, so all of it can be read or written in a
 * single step.
 */
package alabaster.hearthandharvest.fabric.varia;

import com.mojang.serialization.MapCodec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Reads and writes a whole ValueInput/ValueOutput node as one CompoundTag.
 */
public final class ValueIOs {

    /**
     * Wrapping the tag codec as a map codec puts the tag's keys directly into the node itself,
     * instead of nesting them under a field name.
     */
    private static final MapCodec<CompoundTag> WHOLE_NODE = MapCodec.assumeMapUnsafe(CompoundTag.CODEC);

    private ValueIOs() {}

    /** The whole node as a tag, or an empty tag when it cannot be read. */
    public static CompoundTag readAll(ValueInput input) {
        return input.read(WHOLE_NODE).orElseGet(CompoundTag::new);
    }

    public static void writeAll(ValueOutput output, CompoundTag tag) {
        // An empty tag writes nothing and leaves the output node untouched.
        if (!tag.isEmpty()) {
            output.store(WHOLE_NODE, tag);
        }
    }
}
