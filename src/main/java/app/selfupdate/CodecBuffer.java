/*
 * Pairs a codec buffer with its index and sample info, substituting an empty BufferInfo for null
 * so getBufferInfo() never returns null.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One buffer of a codec: its data, its index with the codec (-1 for none, as a format change has),
 * the sample's info, and whether it signals that the output format changed.
 */
public final class CodecBuffer {
    public final ByteBuffer buffer;
    public final int index;
    private final MediaCodec.BufferInfo bufferInfo;
    /**
     * Starts false, and it is the only field that can change after construction.
     */
    public boolean formatChanged;

    public CodecBuffer(ByteBuffer buffer, int index, MediaCodec.BufferInfo bufferInfo) {
        this.buffer = buffer;
        this.index = index;
        this.bufferInfo = bufferInfo != null ? bufferInfo : new MediaCodec.BufferInfo();
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }
}
