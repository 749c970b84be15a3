// Stands in for com.facebook.mediastreaming.opt.source.video.AndroidVideoInput (media streaming client, native): the video track a live streaming client sends.
package com.facebook.mediastreaming.opt.source.video;

import java.nio.ByteBuffer;

/**
 * The video of a live stream: encoded frames given to it go to the streaming client that took it
 * as its video track (none are kept before).
 */
public class AndroidVideoInput {
    /** Where the frames go. */
    public interface FrameSink {
        void onVideoFrame(ByteBuffer data, int size, int flags, long timestampMs);
    }

    private volatile FrameSink sink;

    public void setFrameSink(FrameSink sink) {
        this.sink = sink;
    }

    /** Sends one encoded frame; false when no client takes the video. */
    public boolean sendFrame(ByteBuffer data, int size, int flags, long timestampMs) {
        FrameSink current = sink;
        if (current == null) {
            return false;
        }
        current.onVideoFrame(data, size, flags, timestampMs);
        return true;
    }
}
