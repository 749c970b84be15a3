/*
 * Mutable request object: only startOffsetMs is fixed by the constructor, and the rest are public
 * fields a caller sets before use, with one segment by default.
 */
package com.facebook.media.transcode.video;

import app.selfupdate.VideoOutputSpec;

import com.facebook.videocodec.policy.VideoTranscodeProfileLevelParams;

/**
 * What a segment transcode is asked for: where in the video its segments start, the edits, a
 * custom bitrate, the output spec, the codec profile, the number of segments and whether the source
 * may be sent as it is when it can't be transcoded.
 */
public final class VideoTranscodeParameters {
    /** Added to each segment's start, in milliseconds. */
    public final int startOffsetMs;
    public VideoEditConfig videoEditConfig;
    public boolean hasCustomBitrate;
    public int bitrateKbps;
    public VideoOutputSpec outputSpec;
    public VideoTranscodeProfileLevelParams profileLevelParams;
    public int segmentCount = 1;
    public boolean allowFallback;

    public VideoTranscodeParameters(int startOffsetMs) {
        this.startOffsetMs = startOffsetMs;
    }

    /** The bitrate asked for in bits per second: the custom one, else the output spec's. */
    public int targetBitrate() {
        // Example: hasCustomBitrate with bitrateKbps 2500 gives 2,500,000; without it, outputSpec
        // must be set or this throws a NullPointerException.
        return hasCustomBitrate ? bitrateKbps * 1000 : outputSpec.bitrate;
    }
}
