/*
 * Serves a fixed bucket list that is filtered once, on the first request. It ignores listener
 * registration and reports itself as not network-backed, never empty, and with a cursor offset of
 * -1.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class CachedBucketDataSource implements BucketItemsSource {
    private ScopeState serviceHolder;
    private final ImmutableList sourceItems;
    private ImmutableList cachedItems;

    public CachedBucketDataSource(Injector injector, ImmutableList sourceItems) {
        this.serviceHolder = new ScopeState(1, injector);
        this.sourceItems = sourceItems;
    }

    /**
     * Synchronized so concurrent first calls run the filter only once; later calls return the same
     * cached list without filtering again.
     */
    @Override
    public final synchronized ImmutableList getItems() {
        if (cachedItems == null) {
            cachedItems = ((BucketFilter) ServiceLocator.get(0, 41101, serviceHolder)).filterBuckets(sourceItems);
        }
        return cachedItems;
    }

    @Override
    public final void registerListener(BucketDataSourceBase bucketDataSourceBase) {
    }

    @Override
    public final boolean isNetworkBacked() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final long getCursorOffset() {
        return -1;
    }
}
