/*
 * Tracks in-flight prefetches in a concurrent key set, so any thread may add or remove keys while
 * reset empties it.
 */
package app.selfupdate;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The prefetches still running, by key; {@link #reset()} forgets them all. */
public class PrefetchState {
    public final Set<Object> pending = ConcurrentHashMap.newKeySet();

    public void reset() {
        pending.clear();
    }
}
