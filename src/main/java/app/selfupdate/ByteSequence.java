/*
 * Immutable byte wrapper that offers its size and an indexed read.
 */
package app.selfupdate;

/** An immutable run of bytes, such as a frame's payload. */
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    private final byte[] data;

    public ByteSequence(byte[] data) {
        // Cloning the input means later changes to the caller's array never reach this sequence,
        // and getByte outside 0 to size() - 1 throws.
        this.data = data.clone();
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int index) {
        return data[index];
    }
}
