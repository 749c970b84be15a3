package com.facebook.ffmpeg;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Stands in for a stream of the native FFmpeg muxer: one track of Android's MediaMuxer. It holds
 * up to its reorder window of samples and writes the earliest first, so samples that arrive a
 * little out of order reach the file in presentation order.
 */
public final class FFMpegAVStream {
    private final FFMpegMediaMuxer owner;
    private final int track;
    private final int reorderWindow;
    private final PriorityQueue<Sample> pending =
            new PriorityQueue<>(Comparator.comparingLong((Sample sample) -> sample.info.presentationTimeUs));

    FFMpegAVStream(FFMpegMediaMuxer owner, int track, int reorderWindow) {
        this.owner = owner;
        this.track = track;
        this.reorderWindow = reorderWindow;
    }

    public void writeSample(FFMpegBufferInfo bufferInfo, ByteBuffer data) {
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && !owner.passCodecConfig) {
            return;
        }
        ByteBuffer source = data.duplicate();
        source.limit(bufferInfo.offset + bufferInfo.size);
        source.position(bufferInfo.offset);
        ByteBuffer copy = ByteBuffer.allocateDirect(bufferInfo.size);
        copy.put(source);
        copy.flip();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        pending.add(new Sample(info, copy));
        while (pending.size() > reorderWindow) {
            writeNext();
        }
    }

    void flush() {
        while (!pending.isEmpty()) {
            writeNext();
        }
    }

    private void writeNext() {
        Sample sample = pending.poll();
        owner.muxer.writeSampleData(track, sample.data, sample.info);
        owner.samplesWritten++;
    }

    private static final class Sample {
        final MediaCodec.BufferInfo info;
        final ByteBuffer data;

        Sample(MediaCodec.BufferInfo info, ByteBuffer data) {
            this.info = info;
            this.data = data;
        }
    }
}
