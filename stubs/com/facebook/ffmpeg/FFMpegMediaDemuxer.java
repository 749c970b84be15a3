package com.facebook.ffmpeg;

import android.media.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the native FFmpeg demuxer: hands on to Android's MediaExtractor. A sample's
 * duration is the gap since the previous sample of its track (0 for a track's first sample),
 * since the extractor gives none.
 */
public final class FFMpegMediaDemuxer {
    private final MediaExtractor extractor = new MediaExtractor();
    private final Map<Integer, Long> lastSampleTimes = new HashMap<>();

    public FFMpegMediaDemuxer(String path) throws IOException {
        extractor.setDataSource(path);
    }

    public int getTrackCount() {
        return extractor.getTrackCount();
    }

    public FFMpegMediaFormat getTrackFormat(int index) {
        return new FFMpegMediaFormat(extractor.getTrackFormat(index), index);
    }

    public void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    public int readSampleData(ByteBuffer buffer, int offset) {
        return extractor.readSampleData(buffer, offset);
    }

    public int getSampleTrackIndex() {
        return extractor.getSampleTrackIndex();
    }

    public long getSampleTime() {
        return extractor.getSampleTime();
    }

    public long getSampleDuration() {
        Long previous = lastSampleTimes.get(extractor.getSampleTrackIndex());
        return previous == null ? 0 : Math.max(0, extractor.getSampleTime() - previous);
    }

    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    public boolean advance() {
        lastSampleTimes.put(extractor.getSampleTrackIndex(), extractor.getSampleTime());
        return extractor.advance();
    }

    public void release() {
        extractor.release();
    }
}
