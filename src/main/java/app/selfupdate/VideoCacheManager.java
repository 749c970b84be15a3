/*
 * Tracks playing time per video with the elapsed-realtime clock, and measures or empties a video's
 * cache folder. Starts and stops must pair: a second start before a stop is ignored, so the first
 * start time holds, and a stop adds the elapsed span to a running total. The timing methods are
 * synchronized, while the cache methods only touch files and take no lock.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A video's cached bytes (files under the cache directory, one folder per video id) and the time
 * spent playing it.
 */
public final class VideoCacheManager {
    private final File root;
    private final Map<String, Long> startedAt = new HashMap<>();
    private final Map<String, Long> timeSpentMs = new HashMap<>();

    public VideoCacheManager(File root) {
        this.root = root;
    }

    public synchronized void onPlaybackStarted(String videoId) {
        if (videoId != null && !startedAt.containsKey(videoId)) {
            startedAt.put(videoId, SystemClock.elapsedRealtime());
        }
    }

    public synchronized void onPlaybackStopped(String videoId) {
        Long started = videoId == null ? null : startedAt.remove(videoId);
        if (started != null) {
            Long spent = timeSpentMs.get(videoId);
            // Started at 10000 ms and stopped at 12500 ms, 2500 is added to the total; a stop with
            // no start adds nothing.
            timeSpentMs.put(videoId, (spent == null ? 0L : spent) + SystemClock.elapsedRealtime() - started);
        }
    }

    public long getCacheSize(String videoId) {
        // Only the folder's direct entries count; a missing folder or a null id gives 0.
        File[] files = videoId == null ? null : new File(root, videoId).listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    public void clear(String videoId) {
        File[] files = videoId == null ? null : new File(root, videoId).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
