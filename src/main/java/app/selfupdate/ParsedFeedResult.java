/*
 * Builds one parsed feed page from a GraphQL result. The constructor keeps the edges list in two
 * fields, casts the feed status tree to a typed model, and reduces the deleted edges to their
 * dedup keys. The reported deleted count is kept exactly as passed, so it can differ from the
 * number of keys collected. Every field is final and set once.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.NewsFeedEdge;
import com.facebook.graphql.modelutil.GQLTypeModelWTree;
import com.facebook.graphql.modelutil.GenericTreeModel;
import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

/**
 * A feed page parsed from a GraphQL result: its edges ({@link #stories}, also {@link #edges}), page
 * info, the feed's status tree (whether it is fresher than what is shown) and the edges the
 * server says were deleted, with their count.
 */
public final class ParsedFeedResult {
    public final ImmutableList<GraphQLFeedUnitEdge> stories;
    public final ImmutableList<GraphQLFeedUnitEdge> edges;
    public final GraphQLPageInfo pageInfo;
    public final GQLTypeModelWTree faviconResult;
    public final ImmutableList<String> deletedKeys;
    public final int totalDeletedCount;

    /**
     * A page with no deletions: an empty key list and a deleted count of 0.
     */
    public ParsedFeedResult(ImmutableList stories, GraphQLPageInfo pageInfo, GenericTreeModel feedStatus) {
        this(stories, pageInfo, feedStatus, null, 0);
    }

    public ParsedFeedResult(ImmutableList stories, GraphQLPageInfo pageInfo, GenericTreeModel feedStatus,
            ImmutableList deletedEdges, int totalDeletedCount) {
        this.stories = stories;
        // Both fields point at the same list, so either name gives the same edges.
        this.edges = stories;
        this.pageInfo = pageInfo;
        this.faviconResult = TreeJNI.as(feedStatus, GQLTypeModelWTree.class, 0);
        ImmutableList.Builder<String> keys = ImmutableList.builder();
        // Only NewsFeedEdge entries with a non-null dedup key add a key. With three deleted edges,
        // where one is another type and one has a null key, deletedKeys has one entry. A null
        // deletedEdges gives an empty list, never null.
        if (deletedEdges != null) {
            for (Object edge : deletedEdges) {
                String key = edge instanceof NewsFeedEdge ? ((NewsFeedEdge) edge).getDedupKey() : null;
                if (key != null) {
                    keys.add(key);
                }
            }
        }
        this.deletedKeys = keys.build();
        // Taken from the caller, not counted from deletedKeys.
        this.totalDeletedCount = totalDeletedCount;
    }
}
