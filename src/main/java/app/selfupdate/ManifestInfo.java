/*
 * An immutable description of one request's stream, filled from the video manifest, with NONE as
 * the value to use when nothing is known.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.Map;

/**
 * What the video manifest says of the stream a request reads: its type (a StreamType2 value), the
 * request priority (0 to 2), extra headers, bitrate (bit/s), duration (s), a deadline (ms, -1:
 * none) and the CDN debug info.
 */
public final class ManifestInfo {
    /**
     * The fallback has an unknown stream type, the middle priority of 1, an empty unmodifiable
     * header map, zero bitrate and duration, a deadline of -1 for none, and no CDN debug info.
     */
    public static final ManifestInfo NONE = new ManifestInfo(StreamType2.UNKNOWN.value, 1, Collections.emptyMap(), 0, 0, -1, null);

    public final int streamType;
    public final int priority;
    /**
     * The constructor keeps the caller's map itself, so changes the caller makes later show
     * through here.
     */
    public final Map extraHeaders;
    public final long bitrate;
    public final int durationSec;
    public final int deadlineMs;
    public final CdnDebugInfo cdnDebugInfo;

    public ManifestInfo(int streamType, int priority, Map extraHeaders, long bitrate, int durationSec,
            int deadlineMs, CdnDebugInfo cdnDebugInfo) {
        this.streamType = streamType;
        this.priority = priority;
        this.extraHeaders = extraHeaders;
        this.bitrate = bitrate;
        this.durationSec = durationSec;
        this.deadlineMs = deadlineMs;
        this.cdnDebugInfo = cdnDebugInfo;
    }
}
