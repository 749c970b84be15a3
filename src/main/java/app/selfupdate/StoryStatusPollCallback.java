/*
 * Handles each poll response by reading an ID and status from every returned story node and
 * logging an event for it. Published, failed and removed stories leave the fetcher's pending set
 * under the fetcher's lock. A published story is rebuilt and put in the cache, a failed one is
 * recorded when a config flag is on, and a removed one is evicted from the cache. After the loop
 * it logs the poll and copies the IDs still pending into the poll state, so the next run of
 * StoryStatusPollRunnable queries only those. A failed fetch is only logged.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class StoryStatusPollCallback implements GraphQLResultCallback {
    /**
     * Every branch reaches the shared fetcher through parent.state.fetcher.fetcher to get the
     * pending set, the cache and the logging context.
     */
    public final StoryStatusPollRunnable parent;

    @Override
    public final void onSuccess(Object result) {

        GraphQLResult queryResult = (GraphQLResult) result;

        // Extract the story nodes from the query result
        ImmutableCollection storyNodes;
        Object data;
        // A null result or null data leaves storyNodes null, so the loop is skipped but the poll
        // is still logged and the pending list still refreshed.
        if (queryResult != null && (data = queryResult.data) != null) {
            storyNodes = ((GSTModelShape1S0000000) data).A5Q(1056168706, GSTModelShape1S0000000.class, -1964786591);
        } else {
            storyNodes = null;
        }

        if (storyNodes != null) {
            Iterator it = storyNodes.iterator();
            while (it.hasNext()) {
                Object storyNode = it.next();

                // Get ID from the result node
                String storyId = GSTModelShape1S0000000.A4L((GraphModel) storyNode, 86);

                // Check for missing ID
                if (storyId == null) {
                    // A node without an ID cannot be matched to a pending entry, so it is logged
                    // and skipped.
                    StoryStatusFetcher storyStatusFetcher = parent.state.fetcher.fetcher;
                    ((ErrorReporter3) ServiceLocator.get(1, 16604, storyStatusFetcher.injector)).logEvent(storyStatusFetcher.logContext, "StoryStatusFetcher", "polling_skipped_missing_story_id");
                    continue;
                }

                // Get the status from the node
                GSTModelShape1S0000000.A5L(storyNode, 308598187);
                GraphQLDirectMessageThreadStatusEnum status = ((GSTModelShape1S0000000) storyNode).A5o();

                if (status == GraphQLDirectMessageThreadStatusEnum.PUBLISHED) {
                    StoryStatusFetcher storyStatusFetcher = parent.state.fetcher.fetcher;
                    ((ErrorReporter3) ServiceLocator.get(1, 16604, storyStatusFetcher.injector)).logEventWithId(storyStatusFetcher.logContext, "StoryStatusFetcher", "polling_published", storyId);

                    // The remove acts as a claim: the story is built and cached only if its ID was
                    // still pending, so an ID returned twice, or one already resolved, is not
                    // cached again.
                    synchronized (parent.state.fetcher.fetcher) {
                        if (parent.state.fetcher.fetcher.pendingStoryIds.remove(storyId)) {
                            PinMap pinMap = parent.state.fetcher.fetcher.storyCache;
                            GSMBuilderShape0S0000000 newStory = StoryBuilderFactory.create(GSTModelShape1S0000000.A2v((GraphModel) storyNode, 27), GraphQLServiceProvider.get());
                            // If the factory returns null this throws NullPointerException out of
                            // onSuccess, and the pending-list refresh at the end does not run for
                            // this response.
                            Preconditions.checkNotNull(newStory);
                            pinMap.put(storyId, newStory.A03());
                        }
                    }
                }

                if (status == GraphQLDirectMessageThreadStatusEnum.FAILED) {
                    StoryStatusFetcher storyStatusFetcher = parent.state.fetcher.fetcher;
                    ((ErrorReporter3) ServiceLocator.get(1, 16604, storyStatusFetcher.injector)).logEventWithId(storyStatusFetcher.logContext, "StoryStatusFetcher", "polling_story_failed_to_publish", storyId);
                    // The failed ID moves from pending to failedStoryIds only when this config
                    // boolean is true; otherwise it stays pending and is queried again on the next
                    // run.
                    if (((ConfigReader) ServiceLocator.get(0, 9875, parent.state.fetcher.fetcher.injector)).getBoolean(285933152769635L)) {
                        synchronized (parent.state.fetcher.fetcher) {
                            if (parent.state.fetcher.fetcher.pendingStoryIds.remove(storyId)) {
                                parent.state.fetcher.fetcher.failedStoryIds.add(storyId);
                                // Stops processing the remaining nodes
                                break;
                            }
                        }
                    }
                } else if (storyId != null && StoryStatusFetcher.isStoryRemoved(parent.state.fetcher.fetcher, status)) {
                    synchronized (parent.state.fetcher.fetcher) {
                        if (parent.state.fetcher.fetcher.pendingStoryIds.remove(storyId)) {
                            // The deletion is logged and the cache entry dropped only when the ID
                            // was still pending, so this happens once per story.
                            StoryStatusFetcher storyStatusFetcher = parent.state.fetcher.fetcher;
                            ((ErrorReporter3) ServiceLocator.get(1, 16604, storyStatusFetcher.injector)).logEventWithId(storyStatusFetcher.logContext, "StoryStatusFetcher", "polling_story_deleted", storyId);
                            ((PinMap) parent.state.fetcher.fetcher.storyCache).remove(storyId);
                        }
                    }
                }
            }
        }

        // Runs on every successful response, including one with null data or no nodes.
        StoryStatusFetcher.logPoll(parent.state.fetcher.fetcher, "polling");

        // This snapshot becomes the ID list for the next run, so resolved stories drop out of
        // later queries; for example, with pending {a, b, c}, a response marking a published and b
        // removed leaves the next query asking for [c].
        ImmutableList<String> immutableCopy = ImmutableList.copyOf(parent.state.fetcher.fetcher.pendingStoryIds);
        synchronized (StoryStatusPollState.class) {
            parent.state.storyIds = immutableCopy;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // Only the throwable's description is logged, and state.storyIds is left unchanged, so the
        // next run repeats the same query.
        StoryStatusFetcher storyStatusFetcher = parent.state.fetcher.fetcher;
        ((ErrorReporter3) ServiceLocator.get(1, 16604, storyStatusFetcher.injector)).logEventWithId(storyStatusFetcher.logContext, "StoryStatusFetcher", "polling_published_failed", ExceptionUtils.describe(th));
    }

    public StoryStatusPollCallback(StoryStatusPollRunnable storyStatusPollRunnable) {
        this.parent = storyStatusPollRunnable;
    }
}
