/*
 * Defines the callbacks a fresh feed loader receives about its database and network fetches. An
 * implementer supplies the abstract send and post methods. The default methods map the network
 * subscribers' names onto them, reordering or narrowing arguments where the signatures differ. The
 * two sendDBStories forms convert between StoryBatch2 and DbStoryBatch and call each other, so
 * each implementation must override at least one of them.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * What a fresh feed loader is told about its fetches: stories from the database and the network,
 * the end of requests, cursors and status. The network subscribers call it by their own names
 * (onStories, onFetchComplete, onError, onCursors, onEndReached, onStoryCount, onFeedParsed),
 * which map to the loader's.
 */
public interface FeedStoryCallbacks extends StoryCallbacks {
    /**
     * newItemCount is the number of stories the request added.
     */
    void sendNetworkRequestCompleted(int resultType, int newItemCount, FeedFetchRequest request);

    /** A failed network request, with which kind of fetch it was. */
    void sendNetworkRequestFailed(Throwable error, int resultType, FeedFetchRequest request, FeedInsertPosition position);

    void onEmptyHeadFetch(FeedTimeoutConfig timeoutConfig);

    void sendDBRequestCompleted(int storyCount, FeedFetchRequest request);

    void postStatusMessage(String message);

    void postFeedEvent(String event);

    void postFeedPair(String first, String second);

    /**
     * source tells where the stories came from; position is where they go in the loader's list.
     */
    void sendStoriesToFeedDataLoader(int source, ImmutableList stories, int position);

    /**
     * Stories read from the database. A loader takes them either as a StoryBatch2 or, as the
     * coordinator does, as a DbStoryBatch; each form reaches the one it overrides.
     */
    default void sendDBStories(StoryBatch2 batch) {
        // Rewraps the batch's edges, request and other edges as a DbStoryBatch; if neither form
        // were overridden, the two defaults would call each other until the stack overflowed.
        sendDBStories(new DbStoryBatch(batch.edges, batch.fetchRequest, batch.otherEdges));
    }

    default void sendDBStories(DbStoryBatch batch) {
        // A DbStoryBatch is passed on as a StoryBatch2, reaching an override of the other form.
        sendDBStories((StoryBatch2) batch);
    }

    void updateLoadState(int loadState, int count);

    void sendNewStories(ImmutableList stories, int source, FeedFetchRequest request);

    default void onStories(ImmutableList stories, int state, FeedFetchRequest request) {
        sendNewStories(stories, state, request);
    }

    /** Parsed stories of a background request; source 17 marks pushed ones. */
    default void onFeedParsed(ImmutableList stories, int source, FeedRequest request) {
        // A request that is not a FeedFetchRequest is passed on as null, so the stories still
        // arrive but without their request.
        sendNewStories(stories, source, request instanceof FeedFetchRequest ? (FeedFetchRequest) request : null);
    }

    default void onFetchComplete(int totalFetched, int resultType, FeedFetchRequest request) {
        // The arguments are reordered: totalFetched becomes the new item count, which comes second
        // in sendNetworkRequestCompleted.
        sendNetworkRequestCompleted(resultType, totalFetched, request);
    }

    default void onError(Throwable error, int resultType, FeedFetchRequest request, FeedInsertPosition position) {
        sendNetworkRequestFailed(error, resultType, request, position);
    }

    /** The cursors of the first and the last story received so far. */
    default void onCursors(String startCursor, String endCursor) {
        // The pair is posted as given: start cursor first, end cursor second.
        postFeedPair(startCursor, endCursor);
    }

    /** More pages exist after the cursor. */
    default void onEndReached(String endCursor) {
        // Only the end cursor is posted, as a feed event.
        postFeedEvent(endCursor);
    }

    default void onStoryCount(int state, int count) {
        // The state and count go to updateLoadState unchanged.
        updateLoadState(state, count);
    }
}
