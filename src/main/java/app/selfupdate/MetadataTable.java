package app.selfupdate;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A table of a FlatBuffer: its fields are found through the table's vtable, by the field's
 * vtable offset (4 for the first field, 6 for the second...).
 */
public final class MetadataTable {
    private final ByteBuffer buffer;
    /** Where the table starts in the buffer. */
    public final int position;
    private final int vtable;
    private final int vtableSize;

    MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
        this.vtable = position - buffer.getInt(position);
        this.vtableSize = buffer.getShort(vtable);
    }

    /** The field's offset from the table's start, or 0 when the table does not hold the field. */
    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The string whose reference is at the absolute offset. */
    public String readString(int offset) {
        int start = offset + buffer.getInt(offset);
        int length = buffer.getInt(start);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = buffer.get(start + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
