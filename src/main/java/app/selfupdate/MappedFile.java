/*
 * Pairs the mapped buffer with the file length read before any resize.
 */
package app.selfupdate;

import java.nio.ByteBuffer;

public final class MappedFile {
    public final int length;
    public final ByteBuffer buffer;

    public MappedFile(int i, ByteBuffer byteBuffer) {
        this.length = i;
        this.buffer = byteBuffer;
    }
}
