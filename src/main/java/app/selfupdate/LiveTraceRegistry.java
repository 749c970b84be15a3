/*
 * Looks up by video id in two concurrent maps and returns null for a video that has no entry.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live streams being traced: each video's trace stream id, and each video's stream info (its
 * "stream_type" among others).
 */
public class LiveTraceRegistry {
    /**
     * ConcurrentHashMap rejects null keys, so getStreamId(null) throws NullPointerException
     * instead of returning null.
     */
    private final Map<String, String> streamIds = new ConcurrentHashMap<>();
    public final StreamInfo streamInfo = new StreamInfo();

    public String getStreamId(String videoId) {
        return streamIds.get(videoId);
    }

    /** Stream info by video id. */
    public static final class StreamInfo {
        /**
         * Values are raw Maps, so entries such as stream_type come back untyped.
         */
        private final Map<String, Map> byVideo = new ConcurrentHashMap<>();

        public Map lookup(String videoId) {
            return byVideo.get(videoId);
        }
    }
}
