// Stand-in for Minecraft's NBT Tag: one value of the named binary tag format.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    void write(DataOutput output) throws IOException;

    Tag copy();
}
