/*
 * Tracks the end of one network fetch for a loader session. Only the completed and failed
 * callbacks act: each clears the loader's in-flight flag and then reports the end with a reason
 * and the session id given at construction. Every other callback does nothing.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class FeedDataLoaderListener implements FeedStoryCallbacks {
    public final FeedFetchSession loader;
    public final int sessionId;

    public FeedDataLoaderListener(FeedFetchSession loader, int sessionId) {
        this.loader = loader;
        this.sessionId = sessionId;
    }

    @Override
    public final void sendNetworkRequestCompleted(
            int requestId,
            int additionalEdges,
            FeedFetchRequest request
    ) {
        // The flag is cleared before onFetchEnded runs, so that code already sees no fetch in
        // flight.
        loader.inFlight.set(false);
        loader.onFetchEnded("completed", sessionId);
    }

    @Override
    public final void sendNetworkRequestFailed(
            Throwable error,
            int requestId,
            FeedFetchRequest request,
            FeedInsertPosition position
    ) {
        loader.inFlight.set(false);
        // The failure cause, request id and insert position are not passed on; the loader receives
        // only the reason "network_failed" and the session id.
        loader.onFetchEnded("network_failed", sessionId);
    }

    @Override
    public final void onEmptyHeadFetch(FeedTimeoutConfig sessionParam) {
    }

    @Override
    public final void maybeTailFetchFromNetwork(String clientQueryId, boolean immediate) {
    }

    @Override
    public final void loadMoreAdsFromNetwork(ImmutableList additionalUnits) {
    }

    @Override
    public final void sendDBRequestCompleted(int requestId, FeedFetchRequest request) {
    }

    @Override
    public final void postStatusMessage(String message) {
    }

    @Override
    public final void postFeedEvent(String message) {
    }

    @Override
    public final void postFeedPair(String firstQueryId, String secondQueryId) {
    }

    @Override
    public final void sendStoriesToFeedDataLoader(
            int batchCount,
            ImmutableList stories,
            int totalRows
    ) {
    }

    @Override
    public final void postNewStories(ImmutableList prefetchedStories) {
    }

    @Override
    public final void sendDBStories(StoryBatch2 batch) {
    }

    @Override
    public final void updateLoadState(
            int loadState,
            int previousLoadState
    ) {
    }

    @Override
    public final void sendNewStories(
            ImmutableList stories,
            int requestId,
            FeedFetchRequest request
    ) {
    }
}
