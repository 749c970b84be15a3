/*
 * Hands out rising session numbers from one counter under the object's lock; a holder keeps its
 * number from next() and checks it with isCurrent(), and reset() moves the counter past every
 * number given so far.
 */
package app.selfupdate;

/**
 * Numbers a loader's fetch sessions; only the latest session's results count. A reset makes the
 * session in flight stale, so its results are dropped.
 */
public final class FetchSessionTracker {
    private int current;

    /** Starts a new session and gives its number. */
    public synchronized int next() {
        return ++current;
    }

    public synchronized boolean isCurrent(int sessionId) {
        return sessionId == current;
    }

    public synchronized void reset() {
        current++;
    }
}
