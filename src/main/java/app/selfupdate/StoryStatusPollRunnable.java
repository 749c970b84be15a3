/*
 * Sends one status query per run for the IDs held in the shared StoryStatusPollState and hands the
 * response to a StoryStatusPollCallback, which narrows state.storyIds for the following run.
 */
package app.selfupdate;

import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.ExecutorService;

public final class StoryStatusPollRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.photos.upload.publishsubscription.StoryPollingStatusFetcher$1";
    public final StoryStatusPollState state;

    @Override
    public void run() {
        ImmutableList<String> immutableList;
        // The ID list is read under the state's lock, and the query is built from that snapshot.
        synchronized (this.state) {
            immutableList = this.state.storyIds;
        }

        LicenseProvider provider = (LicenseProvider) ServiceLocator.get(1, 33775, this.state.lazyProvider);
        GQSQStringShape0S0000000_0 query = new GQSQStringShape0S0000000_0(852);
        query.A0J(immutableList, 15);
        FetchRequestBuilder request = FetchRequestBuilder.create(query);
        // The network-only policy and zero stale and max ages make each run fetch fresh statuses
        // instead of reusing a cached response.
        request.setCachePolicy(CachePolicy.NETWORK_ONLY);
        request.setStaleAfterMs(0L);
        request.setMaxAgeMs(0L);
        // The callback runs on the executor taken from the provider scope, not on the thread that
        // called run.
        FutureCallbacks.addCallback(provider.fetch(request), new StoryStatusPollCallback(this), (ExecutorService) ServiceLocator.get(2, 34304, this.state.lazyProvider));
    }

    public StoryStatusPollRunnable(StoryStatusPollState storyStatusPollState) {
        this.state = storyStatusPollState;
    }
}
