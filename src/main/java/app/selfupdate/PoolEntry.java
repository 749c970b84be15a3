/*
 * Sets up one pool of a feed. The constructor first creates a fresh scope and records the pool's
 * kind, rules and marker. As its last step it looks up the pool registered under that scope and
 * writes the size into it.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * One pool of a feed's pool set: where its pool is kept (its own scope, so service 41670 gives
 * each entry its own pool), what the pool is, its rules and its performance marker.
 */
public final class PoolEntry {
    public static final int MARKER_ID = 36896775;

    public final ScopeState poolContainerRef;
    /** The same scope under the name the story removal and pool counts use. */
    public final ScopeState key;
    public final String productId;
    public final PoolType poolSpec;
    public final Eligibility eligibility;
    public final PerfMarker perfMarker;
    public final int loaderType;

    /**
     * poolSize is not stored on the entry. It goes straight into the looked-up pool's capacity
     * after every field is set.
     */
    public PoolEntry(APAProviderShape0S0000000 provider, String productId, int poolSize, PoolType poolSpec,
            Eligibility eligibility, QuickPerformanceLogger qpl) {
        // A new scope for each entry, which is what the pool lookup at the end is keyed by.
        this.poolContainerRef = new ScopeState(1, provider);
        this.key = this.poolContainerRef;
        this.productId = productId;
        this.poolSpec = poolSpec;
        this.eligibility = eligibility;
        this.perfMarker = new PerfMarker(qpl, MARKER_ID);
        // This is the ordinal of the pool enum, and since ALL_STORIES is the only constant it is
        // always 0.
        this.loaderType = poolSpec.pool.ordinal();
        ((StoryPool) ServiceLocator.get(0, 41670, poolContainerRef)).capacity = poolSize;
    }
}
