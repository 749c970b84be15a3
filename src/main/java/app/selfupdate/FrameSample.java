/*
 * Keeps one sample's byte buffer and its MediaCodec buffer info together, so they travel as one
 * unit.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded sample to record: its data and its buffer info (offset, size, time, flags).
 */
public final class FrameSample {
    public final ByteBuffer data;
    private final MediaCodec.BufferInfo info;

    public FrameSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        this.data = data;
        this.info = info;
    }

    /**
     * Returns the stored info object itself, so a caller's changes to it show in this sample.
     */
    public MediaCodec.BufferInfo getInfo() {
        return info;
    }
}
