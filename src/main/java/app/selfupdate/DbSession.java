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

    /** A network fetch is running, so its stories are awaited. */
    public boolean isValid() {
        synchronized (networkLock) {
            return headFetching || tailFetching;
        }
    }

    /** The id is the running head fetch's; its answer ends it. */
    public boolean isCurrent(int id) {
        synchronized (networkLock) {
            if (headFetching && id == networkSessionId) {
                headFetching = false;
                return true;
            }
            return false;
        }
    }

    /** The id is the running tail fetch's; its answer ends it. */
    public boolean isStale(int id) {
        synchronized (networkLock) {
            if (tailFetching && id == networkSessionId) {
                tailFetching = false;
                return true;
            }
            return false;
        }
    }
}
