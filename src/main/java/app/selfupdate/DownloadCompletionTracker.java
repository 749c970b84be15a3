/*
 * Keeps a thread-safe set of video ids whose downloads have finished. Marking a video complete
 * adds its id, and removing the download takes it out again.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Which saved videos have finished downloading (service 26634), for the feed to mark them. */
public final class DownloadCompletionTracker {
    /**
     * A concurrent key set, so marks and checks from different threads need no lock; marking the
     * same id twice keeps one entry.
     */
    private final Set<String> completed = ConcurrentHashMap.newKeySet();

    public void markCompleted(String videoId) {
        completed.add(videoId);
    }

    /** The download was removed: the video no longer counts as downloaded. */
    public void markNotRequested(String videoId) {
        completed.remove(videoId);
    }

    public boolean isCompleted(String videoId) {
        return completed.contains(videoId);
    }
}
