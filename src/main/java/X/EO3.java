/*
 * Reads a flat-buffer table in place: A00 is the table's position and A01 its buffer, and every
 * link is a relative 32-bit offset. A02 finds a field's offset through the vtable; A03, A04 and
 * A05 then follow such offsets to vectors and strings.
 */
package X;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of the flat-buffer table views: a table at position A00 in buffer A01, with the usual
 * vtable lookups (field offset, indirect offset, vector start and length, string).
 */
public class EO3 {
    /** Position of this table in the buffer. */
    public int A00;
    public ByteBuffer A01;

    /** Follows the 4-byte relative offset stored at the given position. */
    public final int A01(int offset) {
        return offset + A01.getInt(offset);
    }

    /** Offset of the field at the given vtable slot from the table start, or 0 when absent. */
    public final int A02(int vtableOffset) {
        // The table's first int is a signed distance back to its vtable, and the vtable's first
        // short is its size in bytes, so a slot at or past that size reads as absent (0).
        int vtable = A00 - A01.getInt(A00);
        return vtableOffset < A01.getShort(vtable) ? A01.getShort(vtable + vtableOffset) : 0;
    }

    /** Buffer position of the first element of the vector held in the given field. */
    public final int A03(int fieldOffset) {
        int offset = fieldOffset + A00;
        // The +4 skips the 32-bit element count that comes before the elements; a vector whose
        // count sits at 100 has its first element at 104.
        return offset + A01.getInt(offset) + 4;
    }

    /** Element count of the vector held in the given field. */
    public final int A04(int fieldOffset) {
        int offset = fieldOffset + A00;
        return A01.getInt(offset + A01.getInt(offset));
    }

    /** UTF-8 string whose relative offset is stored at the given buffer position. */
    public final String A05(int offset) {
        int start = offset + A01.getInt(offset);
        // A string is a 32-bit length followed by that many UTF-8 bytes; absolute gets copy them
        // without moving the buffer's position.
        int length = A01.getInt(start);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = A01.get(start + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
