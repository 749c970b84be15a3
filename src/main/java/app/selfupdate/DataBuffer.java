/*
 * Keeps the bytes in an array plus a count of its used part; both write paths grow the array
 * before copying into it.
 */
package app.selfupdate;

import java.util.Arrays;

/**
 * A growable in-memory byte buffer that its output stream appends to.
 */
public final class DataBuffer {
    private byte[] bytes = new byte[64];
    private int size;

    public void writeByte(byte b) {
        ensureCapacity(size + 1);
        bytes[size++] = b;
    }

    public void write(byte[] source, int offset, int count) {
        ensureCapacity(size + count);
        System.arraycopy(source, offset, bytes, size, count);
        size += count;
    }

    private void ensureCapacity(int needed) {
        if (needed > bytes.length) {
            // The array at least doubles: writing 100 bytes into the empty 64-byte array needs
            // 100, so the array becomes max(100, 128) = 128.
            bytes = Arrays.copyOf(bytes, Math.max(needed, bytes.length * 2));
        }
    }
}
