/*
 * Records feed load and rerank measurements on the performance logger, which is looked up through
 * the scope on every call. Load start, success, failure and retry annotate, or add a point to, the
 * single cache-load marker. Each rerank starts and ends its own instance of the rerank marker,
 * keyed by position, so reranks at different positions are timed apart.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Performance markers of the feed's loads from its database and of its reranks (service 41293).
 * The database load is annotated on the cache-load marker (655637); a rerank is its own marker,
 * one instance per position.
 */
public class FeedPerfContext {
    static final int CACHE_LOAD_MARKER = 655637;
    static final int RERANK_MARKER = 27197443;

    public final ScopeState scope;
    /** The scope, under the name the insertion code reads. */
    public final ScopeState context;

    /** A head load ends a marker still running from the previous one (nothing sets it). */
    public boolean cancelOnRestart;
    /** Edge points are only logged while the load marker runs (nothing sets it). */
    public boolean markerRequired;
    /** Per-load stage counters. */
    public final java.util.concurrent.atomic.AtomicIntegerArray stageCounts = new java.util.concurrent.atomic.AtomicIntegerArray(3);
    /** The view that draws the feed, told to watch its first draw. */
    public final java.util.concurrent.atomic.AtomicReference drawListenerRef = new java.util.concurrent.atomic.AtomicReference();
    public boolean firstEdgeAdded;
    public boolean drawListenerAttached;

    public FeedPerfContext(Injector injector) {
        this.scope = new ScopeState(1, injector);
        this.context = scope;
    }

    private QuickPerformanceLogger qpl() {
        return (QuickPerformanceLogger) ServiceLocator.get(0, 41705, scope);
    }

    public void onLoadStarted(FeedType feedType, String source) {
        qpl().markerAnnotate(CACHE_LOAD_MARKER, "load_source", source);
        qpl().markerAnnotate(CACHE_LOAD_MARKER, "feed_type", String.valueOf(feedType));
    }

    public void onLoadSucceeded(FeedType feedType, int edgeCount) {
        // The edge count goes onto the same cache-load marker that onLoadStarted annotated.
        qpl().markerAnnotate(CACHE_LOAD_MARKER, "loaded_edges", edgeCount);
    }

    public void onLoadFailed(FeedType feedType, Exception error) {
        qpl().markerAnnotate(CACHE_LOAD_MARKER, "load_error", error.toString());
    }

    public void markRetry(FeedType feedType) {
        qpl().markerPoint(CACHE_LOAD_MARKER, "retry_without_age_limit");
    }

    public void onRerankStart(int position) {
        // The position is the marker's instance key, so onRerankEnd must pass the same position to
        // annotate and end this instance.
        qpl().markerStart(RERANK_MARKER, (long) position);
    }

    public void onRerankEnd(int position, int rerankedCount) {
        qpl().markerAnnotate(RERANK_MARKER, (long) position, "reranked", rerankedCount);
        // Annotating before ending attaches the reranked count to this run of the marker.
        qpl().markerEnd(RERANK_MARKER, (long) position, (short) 2);
    }
}
