package app.selfupdate;

import com.facebook.graphql.enums.GraphQLMegaphoneLocation;
import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.FutureCallback;

/** Notes when a location's fetched megaphone expires; a failed fetch may be tried again. */
public final class MegaphoneFetchCallback implements FutureCallback<GraphQLResult> {
    private final MegaphoneFetcher fetcher;
    private final GraphQLMegaphoneLocation location;

    public MegaphoneFetchCallback(MegaphoneFetcher fetcher, GraphQLMegaphoneLocation location) {
        this.fetcher = fetcher;
        this.location = location;
    }

    @Override
    public void onSuccess(GraphQLResult result) {
        fetcher.cache.put(location, new MegaphoneCacheEntry(fetcher.clock.now() + fetcher.ttlMs));
        fetcher.requestedLocations.remove(location);
    }

    @Override
    public void onFailure(Throwable error) {
        fetcher.requestedLocations.remove(location);
    }
}
