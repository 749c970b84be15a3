/*
 * Carries a stories tray's data from the fetch that made it to later work. The three constructor
 * fields are fixed. The injector, the tracking key and id, and the result handler are set
 * afterwards by whoever starts a tracked fetch.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.function.Consumer;

/**
 * The stories tray shown: its buckets, the key of the cached result they came from (live updates
 * are subscribed to under it) and the paginated list its next page loads through. A tracked fetch
 * also reads its injector, the render tracking key and id it reports under, and the handler its
 * result goes to.
 */
public final class FetchState {
    public final Object cacheKey;
    public final ImmutableList buckets;
    public final PageRequest pages;
    public Injector injector;
    public Object trackingKey;
    public Object trackingId;
    public Consumer<FetchResult> resultHandler;

    public FetchState(Object cacheKey, ImmutableList buckets, PageRequest pages) {
        this.cacheKey = cacheKey;
        this.buckets = buckets;
        this.pages = pages;
    }

    public Object getTrackingKey() {
        return trackingKey;
    }

    /** Hands a fetch's result, whether it succeeded or failed, to the state's result handler. */
    public static void handleResult(FetchState state, FetchResult result) {
        // resultHandler must be set before this is called, because the state has no default
        // handler.
        state.resultHandler.accept(result);
    }
}
