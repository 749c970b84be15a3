/*
 * Declares a writer that puts a stream's encoded audio and video into a file opened by path, one
 * track per kind. Each sample comes with its MediaCodec.BufferInfo, and finish reports whether the
 * file was completed.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a stream's encoded audio and video samples into a file; finish() says whether the file
 * was completed.
 */
public interface StreamMuxer {
    void open(String filePath) throws IOException;

    void addAudioTrack(MediaFormat trackFormat);

    void addVideoTrack(MediaFormat trackFormat);

    void setOrientationHint(int orientationHint);

    void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    void writeVideoSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    void start();

    boolean finish();
}
