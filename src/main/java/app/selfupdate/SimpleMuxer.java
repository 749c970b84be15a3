package app.selfupdate;

import android.media.MediaFormat;

import java.io.IOException;

/**
 * Writes one video file with an audio and a video track: open, add the tracks, start, write the
 * encoded samples, stop.
 */
public interface SimpleMuxer {
    void open(String filePath) throws IOException;

    void addAudioTrack(MediaFormat trackFormat);

    void addVideoTrack(MediaFormat trackFormat);

    void setOrientationHint(int orientationHint);

    void writeAudioSample(EncodedSample sample);

    void writeVideoSample(EncodedSample sample);

    void start();

    void stop();
}
