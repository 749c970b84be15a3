/*
 * Reads the 32-bit root offset at the buffer's position and gives MetadataTable the absolute start
 * of the table.
 */
package app.selfupdate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the root table of a FlatBuffer (little-endian, the root table's offset first).
 */
public final class FlatBufferParser {
    private FlatBufferParser() {
    }

    public static MetadataTable parse(ByteBuffer buffer) {
        // This also sets the caller's buffer to little-endian for every later read.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int start = buffer.position();
        // Example: position 8 holding the offset 12 puts the root table at 20; the absolute getInt
        // leaves the position where it was.
        return new MetadataTable(buffer, start + buffer.getInt(start));
    }
}
