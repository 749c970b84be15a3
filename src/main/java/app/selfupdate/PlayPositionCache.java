/*
 * Keeps each video's last play position in an LRU cache of 100 entries, so the least recently used
 * video is dropped first.
 */
package app.selfupdate;

import android.util.LruCache;

/** The last play position (ms, -1 for none) of the most recently played videos, by video id. */
public final class PlayPositionCache {
    public final LruCache<String, Integer> cache = new LruCache<>(100);
}
