/*
 * Three independent atomic counters, safe to update from any thread; the tracker holds no logic of
 * its own, so any reset happens through the public fields.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts for tail fetches and deleted edges (service 33128): tail fetch attempts since the last
 * one sent, stories loaded, and the edges the server said were deleted.
 */
public final class DeletedEdgeTracker {
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicInteger loaded = new AtomicInteger();
    public final AtomicInteger deletedCount = new AtomicInteger();
}
