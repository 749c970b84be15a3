package com.facebook.ffmpeg;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Stands in for the native FFmpeg library's track format: Android's MediaFormat of one demuxed
 * track, with the track's index under "track_id" and its rotation under "rotation" (0 when the
 * file gives none).
 */
public final class FFMpegMediaFormat {
    public final MediaFormat format;
    public final int trackId;

    public FFMpegMediaFormat(MediaFormat format, int trackId) {
        this.format = format;
        this.trackId = trackId;
    }

    public int getInteger(String key) {
        if ("track_id".equals(key)) {
            return trackId;
        }
        if ("rotation".equals(key)) {
            return format.containsKey(MediaFormat.KEY_ROTATION) ? format.getInteger(MediaFormat.KEY_ROTATION) : 0;
        }
        return format.getInteger(key);
    }

    public String getString(String key) {
        return format.getString(key);
    }

    /** Null when the format has no such buffer. */
    public ByteBuffer getByteBuffer(String key) {
        return format.containsKey(key) ? format.getByteBuffer(key) : null;
    }
}
