/*
 * Pairs a sample's bytes with the MediaCodec.BufferInfo that says which part of the buffer holds
 * the sample.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded sample: its data and the codec's buffer info (offset, size, time, flags).
 */
public interface MuxerSample {
    ByteBuffer getByteBuffer();

    MediaCodec.BufferInfo getBufferInfo();
}
