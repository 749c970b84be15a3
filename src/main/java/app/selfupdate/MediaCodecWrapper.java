/*
 * Dequeue calls take a timeout in microseconds and return MediaCodecBuffer handles, which go back
 * through queueInputBuffer or the release methods; input can instead come through the input
 * surface.
 */
package app.selfupdate;

import android.media.MediaFormat;
import android.view.Surface;

/**
 * A media codec seen through buffer handles: start, feed input, drain output, stop.
 */
public interface MediaCodecWrapper {
    void start();

    void stop();

    MediaCodecBuffer dequeueInputBuffer(long timeoutUs);

    void queueInputBuffer(MediaCodecBuffer buffer);

    MediaCodecBuffer dequeueOutputBuffer(long timeoutUs);

    void releaseOutput(MediaCodecBuffer buffer);

    void releaseOutputBuffer(MediaCodecBuffer buffer, boolean render);

    void signalEndOfInputStream();

    MediaFormat getOutputFormat();

    String getCodecName();

    Surface getInputSurface();
}
