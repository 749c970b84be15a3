/*
 * Holds one query behind a synchronized take-once getter.
 */
package app.selfupdate;

/**
 * A query built ahead of the fetch that uses it; consuming it hands it over once.
 */
public final class PreloadedQuery {
    private Object query;

    public PreloadedQuery(Object query) {
        this.query = query;
    }

    /** The query, or null once it was consumed. */
    public synchronized Object consume() {
        Object taken = query;
        query = null;
        return taken;
    }
}
