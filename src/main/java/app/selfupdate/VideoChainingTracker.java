/*
 * Keeps one chaining session per tracker: updateSession lazily assigns a random session id, gives
 * each new video the next depth, and records the video it followed when the event names a
 * different previous video. depthLevels and linkedIds are ConcurrentHashMaps, so they can be read
 * without the lock while updateSession writes; updateSession itself locks on the class, which
 * serialises calls across all trackers.
 */
package app.selfupdate;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.collect.ImmutableSet;

/**
 * A video chaining session (service 26453): the videos played one after another, each at its
 * depth in the chain (0 for the first), with the video each was chained from. A session starts
 * with the first tracked event of a video and gets a new id then. Inside an open video channel
 * ({@code channelState}) the start and unpause events are tracked, elsewhere only starts.
 */
public class VideoChainingTracker {
    /** Events that carry no chaining fields. */
    public static final Set EXCLUDED_EVENTS = ImmutableSet.of("video_chaining_impression");
    /** Events that add a video to the session inside a video channel: starts and unpauses. */
    public static final Set CHANNEL_EVENTS = ImmutableSet.of(StringTable.get(AbrState.A0N), StringTable.get(AbrState.A0j));
    /** Events that add a video to the session elsewhere: starts. */
    public static final Set DEFAULT_EVENTS = ImmutableSet.of(StringTable.get(AbrState.A0N));
    /** Events that carry the session id but not the video's depth: start requests. */
    public static final Set NO_DEPTH_EVENTS = ImmutableSet.of(StringTable.get(AbrState.A01));

    public final ChannelState channelState = new ChannelState();
    public volatile String sessionId;
    public final Map depthLevels = new ConcurrentHashMap();
    public final Map linkedIds = new ConcurrentHashMap();

    /** Adds the event's video to the session at the next depth, linked to the video it followed. */
    public static synchronized void updateSession(VideoChainingTracker tracker, String videoId, LoggingEvent event) {
        // The id is set once and kept; nothing in this class clears it or the maps.
        if (tracker.sessionId == null) {
            tracker.sessionId = java.util.UUID.randomUUID().toString();
        }
        if (!tracker.depthLevels.containsKey(videoId)) {
            // Depth is the map's size before insertion, so the first video gets 0 and the second
            // 1, and a video seen again keeps its first depth. videoId must not be null, since
            // ConcurrentHashMap rejects null keys.
            tracker.depthLevels.put(videoId, tracker.depthLevels.size());
        }
        String previous = event.getValue("video_chaining_previous_video");
        // A video naming itself as previous is never linked; a later event naming another previous
        // video overwrites the link.
        if (previous != null && !previous.equals(videoId)) {
            tracker.linkedIds.put(videoId, previous);
        }
    }

    /** Whether a video channel is open (nothing opens one in this build). */
    public static final class ChannelState {
        private volatile boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
