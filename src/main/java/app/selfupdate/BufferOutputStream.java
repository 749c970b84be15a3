/*
 * Adapts a DataBuffer to OutputStream so stream writers append bytes directly into it; flush and
 * close are no-ops.
 */
package app.selfupdate;

import java.io.OutputStream;

public final class BufferOutputStream extends OutputStream {
    public final DataBuffer buffer;

    public BufferOutputStream(DataBuffer dataBuffer) {
        this.buffer = dataBuffer;
    }

    @Override
    public final String toString() {
        return this.buffer + ".outputStream()";
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void write(int b) {
        // The cast keeps only the low 8 bits of b, as OutputStream requires.
        this.buffer.writeByte((byte) b);
    }

    @Override
    public final void write(byte[] bytes, int offset, int count) {
        this.buffer.write(bytes, offset, count);
    }
}
