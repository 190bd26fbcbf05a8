// Stand-in for Minecraft's NBT tag, with the game's type ids: 4 long, 6 double, 9 list, 10 compound.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    void write(DataOutput out) throws IOException;

    /**
     * Any value that is not a Long, Double or ListTag counts as a compound, id 10.
     */
    static int typeOf(Object value) {
        return value instanceof Long ? 4 : value instanceof Double ? 6 : value instanceof ListTag ? 9 : 10;
    }

    static void writeValue(Object value, DataOutput out) throws IOException {
        if (value instanceof Long number) {
            out.writeLong(number);
        } else if (value instanceof Double number) {
            out.writeDouble(number);
        } else {
            ((Tag) value).write(out);
        }
    }

    static Object readValue(int type, DataInput in) throws IOException {
        return switch (type) {
            case 4 -> in.readLong();
            case 6 -> in.readDouble();
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            default -> throw new IOException("Unknown tag type " + type);
        };
    }
}
