// Stand-in for Minecraft's NbtIo: writes and reads one tag in binary form (type id, then payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    private NbtIo() {
    }

    public static void writeAnyTag(Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        tag.write(output);
    }

    public static Tag readAnyTag(DataInput input) throws IOException {
        byte id = input.readByte();
        return switch (id) {
            case 0 -> EndTag.INSTANCE;
            case 1 -> ByteTag.valueOf(input.readByte());
            case 3 -> IntTag.valueOf(input.readInt());
            case 4 -> LongTag.valueOf(input.readLong());
            case 5 -> FloatTag.valueOf(input.readFloat());
            case 6 -> DoubleTag.valueOf(input.readDouble());
            case 8 -> StringTag.valueOf(input.readUTF());
            case 9 -> {
                ListTag list = new ListTag();
                for (int i = input.readInt(); i > 0; i--) {
                    list.add(readAnyTag(input));
                }
                yield list;
            }
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                for (int i = input.readInt(); i > 0; i--) {
                    String key = input.readUTF();
                    compound.put(key, readAnyTag(input));
                }
                yield compound;
            }
            // Short and array tags (ids 2, 7, 11 and 12) throw here, though Minecraft reads them.
            // No NbtAccounter limits the size here either.
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
