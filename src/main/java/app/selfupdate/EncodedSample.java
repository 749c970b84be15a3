/*
 * Keeps the buffer and info references it is given, without copying, so later changes to either by
 * the codec show through here. The buffer's valid bytes are those the info's offset and size name.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded sample as a codec hands it out: its data and the buffer info (offset, size, time and
 * flags) that go with it.
 */
public final class EncodedSample {
    private final ByteBuffer byteBuffer;
    private final MediaCodec.BufferInfo bufferInfo;

    public EncodedSample(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        this.byteBuffer = byteBuffer;
        this.bufferInfo = bufferInfo;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }
}
