/*
 * Drops the user's hidden stories from a fetched page, matching each edge's key against the hidden
 * ids and returning a result with only the kept edges.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.google.common.collect.ImmutableList;

import java.util.Set;

/**
 * Processes a fetched background page before it is kept: leaves out the stories the user hid.
 */
public final class FeedResultProcessor {
    private final Set<String> hiddenIds;

    public FeedResultProcessor(HiddenStoriesStore hidden) {
        // Keeps the store's own set rather than a copy, so ids hidden later are filtered out of
        // later pages too.
        this.hiddenIds = hidden.hiddenIds;
    }

    public FetchFeedResult process(FetchFeedResult result) {
        ImmutableList.Builder kept = ImmutableList.builder();
        for (Object edge : result.A02) {
            String key = ((GraphQLFeedUnitEdge) edge).Awx();
            // An edge with no key cannot match a hidden id, so it is always kept.
            if (key == null || !hiddenIds.contains(key)) {
                kept.add(edge);
            }
        }
        // The result keeps its other fields; only its edges are replaced, in their original order.
        return result.withEdges(kept.build());
    }
}
