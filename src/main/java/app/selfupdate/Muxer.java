/*
 * Declares the muxer operations without implementations: opening an output path, registering the
 * video and audio track formats, an orientation hint, start and stop, and writing samples for each
 * track.
 */
package app.selfupdate;

import android.media.MediaFormat;

/**
 * Writes a video track and an audio track into one output file, opened by path.
 */
public interface Muxer {
    void open(String path);

    boolean isStarted();

    void addVideoTrack(MediaFormat mediaFormat);

    void setOrientationHint(int degrees);

    void addAudioTrack(MediaFormat mediaFormat);

    void writeVideoSample(MuxerSample sample);

    void writeAudioSample(MuxerSample sample);

    void start();

    void stop();
}
