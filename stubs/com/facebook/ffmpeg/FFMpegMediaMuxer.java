package com.facebook.ffmpeg;

import android.location.Location;
import android.media.MediaMuxer;

import app.selfupdate.OutputFormat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the native FFmpeg muxer: hands on to Android's MediaMuxer. start() opens the
 * output, streams are added, begin() starts writing and finish() writes what the streams still
 * hold and closes it. Codec-config samples are passed on only when asked (otherwise their bytes
 * travel in the track format); an output that got no sample is deleted unless it is to be kept.
 */
public final class FFMpegMediaMuxer {
    private final OutputFormat format;
    private final String path;
    final boolean passCodecConfig;
    private final Location location;
    private int orientationHint;
    private final boolean keepEmptyOutput;
    private final List<FFMpegAVStream> streams = new ArrayList<>();
    MediaMuxer muxer;
    int samplesWritten;
    private boolean begun;

    public FFMpegMediaMuxer(OutputFormat format, String path, boolean passCodecConfig, Location location,
            int orientationHint, boolean keepEmptyOutput) {
        this.format = format;
        this.path = path;
        this.passCodecConfig = passCodecConfig;
        this.location = location;
        this.orientationHint = orientationHint;
        this.keepEmptyOutput = keepEmptyOutput;
    }

    public void start() throws IOException {
        muxer = new MediaMuxer(path, format.muxerFormat);
        if (location != null) {
            muxer.setLocation((float) location.getLatitude(), (float) location.getLongitude());
        }
    }

    /** The video's rotation replaces the output's orientation hint. */
    public FFMpegAVStream addVideoStream(FFMpegMediaFormat trackFormat, int reorderWindow, int rotation) {
        orientationHint = rotation;
        return addStream(trackFormat, reorderWindow);
    }

    public FFMpegAVStream addAudioStream(FFMpegMediaFormat trackFormat, int reorderWindow) {
        return addStream(trackFormat, reorderWindow);
    }

    private FFMpegAVStream addStream(FFMpegMediaFormat trackFormat, int reorderWindow) {
        FFMpegAVStream stream = new FFMpegAVStream(this, muxer.addTrack(trackFormat.format), reorderWindow);
        streams.add(stream);
        return stream;
    }

    public void begin() {
        if (orientationHint >= 0) {
            muxer.setOrientationHint(orientationHint);
        }
        muxer.start();
        begun = true;
    }

    public void finish() {
        try {
            if (begun) {
                for (FFMpegAVStream stream : streams) {
                    stream.flush();
                }
                if (samplesWritten > 0) {
                    muxer.stop();
                }
            }
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            if (samplesWritten == 0 && !keepEmptyOutput) {
                new File(path).delete();
            }
        }
    }
}
