/*
 * Holds one background load's result: complete stores the edges first and then raises ready, so a
 * reader that sees ready as true also sees the edges.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The stored feed loaded ahead of time: ready once its load finished.
 */
public final class FullCacheEntry {
    public final AtomicBoolean ready = new AtomicBoolean();
    private volatile Object edges;

    void complete(Object loaded) {
        edges = loaded;
        // Must stay after the edges write. If the load threw, this line never runs and ready stays
        // false.
        ready.set(true);
    }

    /** The loaded edges; null until ready. */
    public Object getEdges() {
        return edges;
    }
}
