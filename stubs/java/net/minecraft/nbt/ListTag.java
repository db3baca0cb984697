// Stand-in for Minecraft's ListTag: a list of tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // Writes a type id for each element and none for the list, whereas Minecraft writes one
        // element type before the count.
        output.writeInt(size());
        for (Tag tag : this) {
            NbtIo.writeAnyTag(tag, output);
        }
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
