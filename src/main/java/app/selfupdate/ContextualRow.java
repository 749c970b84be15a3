/*
 * Tracks started videos in a synchronized map from video id to start reason. A start adds or
 * replaces the entry for its id, a finish removes it, and a null id is ignored by both.
 */
package app.selfupdate;

import java.util.Map;
import java.util.Collections;
import java.util.HashMap;

/**
 * The videos playing now (service 33017): each started video's id with the reason it was
 * started for, until it finishes or its start is cancelled.
 */
public class ContextualRow {
    public final Map<String, String> activeVideos = Collections.synchronizedMap(new HashMap<>());

    public void onVideoStarted(String videoId, String debugReason, String playerType, String playReason) {
        if (videoId != null) {
            // playReason wins over debugReason, and with neither the reason is stored as an empty
            // string; e.g. ("v1", "dbg", type, null) stores "dbg" under "v1".
            String reason = playReason != null ? playReason : debugReason;
            activeVideos.put(videoId, reason != null ? reason : "");
        }
    }

    public void onVideoFinished(String videoId) {
        if (videoId != null) {
            activeVideos.remove(videoId);
        }
    }
}
