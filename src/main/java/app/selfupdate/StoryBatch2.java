/*
 * Carries the result of one feed database load as three final fields. The constructor stores the
 * shown edges, the originating request and the remaining edges as given, without checking any of
 * them.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Stories loaded from the feed database for a request: the edges to show, the request, and the
 * other edges the load returned.
 */
public class StoryBatch2 {
    public final ImmutableList edges;
    public final FetchRequest fetchRequest;
    public final ImmutableList otherEdges;

    public StoryBatch2(ImmutableList edges, FetchRequest fetchRequest, ImmutableList otherEdges) {
        this.edges = edges;
        this.fetchRequest = fetchRequest;
        this.otherEdges = otherEdges;
    }
}
