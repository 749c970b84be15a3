/*
 * Pooled record that pairs a Surface with a state code and a unique id. obtain reuses an instance
 * when the pool returns one, otherwise it allocates a new one, and stamps it with a fresh id from
 * a shared counter.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

public final class DataEntry {
    public static final ObjectPool pool = new ObjectPool(10, true);
    public static final AtomicInteger idSequence = new AtomicInteger(1);
    public int state;
    public int id;
    public Surface data;

    public static DataEntry obtain(Surface surface, int state) {
        DataEntry acquire = (DataEntry) pool.acquire();
        if (acquire == null) {
            acquire = new DataEntry();
        }
        acquire.data = surface;
        // Ids grow across all entries in the process; SurfaceDataCache.clearAll resets the counter
        // to 1.
        acquire.id = idSequence.getAndIncrement();
        acquire.state = state;
        return acquire;
    }
}
