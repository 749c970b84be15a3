/*
 * Append-only byte buffer that starts at 64 bytes and doubles its array when it is full.
 */
package app.selfupdate;

import java.util.Arrays;

/**
 * A growing byte buffer: {@code buffer} holds the bytes written so far in its first
 * {@code length} bytes, and may be longer.
 */
public final class ByteArrayWriter {
    public byte[] buffer = new byte[64];
    public int length;

    /** Appends one byte, growing the buffer when it is full. */
    public void write(int b) {
        if (length == buffer.length) {
            // Doubling keeps appends amortized constant: the 65th write grows the array from 64 to
            // 128 bytes.
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
        }
        // The cast keeps only the low eight bits of b, so 0x1FF is stored as 0xFF.
        buffer[length++] = (byte) b;
    }
}
