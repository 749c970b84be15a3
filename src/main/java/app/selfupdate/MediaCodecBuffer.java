/*
 * A handle passed between the codec wrapper's dequeue, queue and release calls; data, index and
 * info are fixed, and formatChanged may be set later.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One codec buffer: its data, its index in the codec (negative for a status with no buffer), the
 * codec's info about it, and whether it signals a new output format.
 */
public final class MediaCodecBuffer {
    public final ByteBuffer data;
    public final int index;
    private final MediaCodec.BufferInfo bufferInfo;
    public boolean formatChanged;

    public MediaCodecBuffer(ByteBuffer data, int index, MediaCodec.BufferInfo bufferInfo) {
        this.data = data;
        this.index = index;
        // A null info becomes a fresh BufferInfo, so getBufferInfo never returns null.
        this.bufferInfo = bufferInfo != null ? bufferInfo : new MediaCodec.BufferInfo();
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }
}
