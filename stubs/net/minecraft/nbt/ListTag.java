// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * An index out of range throws here, whereas Minecraft's list gives an empty compound.
     */
    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(isEmpty() ? 0 : Tag.typeOf(get(0)));
        out.writeInt(size());
        for (Tag tag : this) {
            tag.write(out);
        }
    }

    static ListTag read(DataInput in) throws IOException {
        int type = in.readByte();
        ListTag list = new ListTag();
        for (int i = in.readInt(); i > 0; i--) {
            list.add((Tag) Tag.readValue(type, in));
        }
        return list;
    }
}
