/*
 * Tracks session ids and in-flight flags for a feed's database loads and for its network fetches,
 * with each group under its own lock. A network answer is checked against networkSessionId.
 * isCurrent accepts only an exact match, while isStale accepts the current id or any earlier one.
 * Both clear the head and tail flags only when the id matches the latest session.
 */
package app.selfupdate;

/**
 * The session numbers of a feed's database loads and network fetches: each load or fetch takes
 * the next number, and only the answer carrying the running number counts.
 */
public final class DbSession {
    public final Object dbLock = new Object();
    public boolean dbLoading;
    public int dbSessionId;
    public final Object networkLock = new Object();
    public boolean headFetching;
    public boolean tailFetching;
    public int networkSessionId;
    public final Object lock = new Object();
    /** Stories of this setup came from the feed database. */
    public boolean servedFromCache;
    /** Stories of this setup came from the network. */
    public boolean servedFromNetwork;

    /** A network fetch is running, so its stories are awaited. */
    public boolean isValid() {
        synchronized (networkLock) {
            // True while either a head fetch or a tail fetch is still in flight.
            return headFetching || tailFetching;
        }
    }

    /** The answer (of a cacheable fetch) is the latest network session's; it ends that fetch. */
    public boolean isCurrent(int id) {
        synchronized (networkLock) {
            if (id != networkSessionId) {
                return false;
            }
            headFetching = false;
            tailFetching = false;
            return true;
        }
    }

    /**
     * The answer (of any other fetch) is of a session already started, the latest or an earlier
     * one; the latest one's answer ends its fetch.
     */
    public boolean isStale(int id) {
        synchronized (networkLock) {
            if (id == networkSessionId) {
                headFetching = false;
                tailFetching = false;
            }
            // With networkSessionId 5, ids 3 and 5 both return true but only 5 clears the flags;
            // id 6 returns false.
            return id <= networkSessionId;
        }
    }
}
