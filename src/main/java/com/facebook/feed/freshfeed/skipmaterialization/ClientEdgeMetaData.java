/*
 * The four final values are set once. of() reads them from the edge's Awx(), AKd() and AKe(), and
 * takes AKi() only when AKn() is true, otherwise null.
 */
package com.facebook.feed.freshfeed.skipmaterialization;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * What the client keeps of a stored feed edge without reading its unit: its dedup key, its ad id
 * (null for organic stories), when it was fetched and its story's ranking time. Sent with fetches
 * so the server knows what the client already holds.
 */
public final class ClientEdgeMetaData {
    public final String mDedupKey;
    public final String mAdId;
    public final long mFetchedAt;
    public final long mStoryRankingTime;

    public ClientEdgeMetaData(String dedupKey, String adId, long fetchedAt, long storyRankingTime) {
        this.mDedupKey = dedupKey;
        this.mAdId = adId;
        this.mFetchedAt = fetchedAt;
        this.mStoryRankingTime = storyRankingTime;
    }

    /** The metadata of an edge the client makes itself: no dedup key, ad or times. */
    public ClientEdgeMetaData(app.selfupdate.EdgeMetadataBuilder builder) {
        // The builder is not read, so every instance made this way holds the same null and zero
        // values.
        this(null, null, 0L, 0L);
    }

    /** The metadata of an edge. */
    public static ClientEdgeMetaData of(GraphQLFeedUnitEdge edge) {
        // The edge's accessors are read once, at call time; the result keeps those values whatever
        // later happens to the edge.
        return new ClientEdgeMetaData(edge.Awx(), edge.AKn() ? edge.AKi() : null, edge.AKd(), edge.AKe());
    }
}
