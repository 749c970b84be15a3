/*
 * Holds one fetched feed page in final fields. Each public constructor fixes one of two values and
 * takes the other from its caller: the first sets the source to NETWORK and takes the freshness,
 * the second sets the freshness to FROM_SERVER and takes the source. Both pass everything on to
 * the private constructor, which assigns every field. withEdges builds a copy in which only the
 * edge list differs.
 */
package com.facebook.api.feed;

import app.selfupdate.FetchSource;
import app.selfupdate.Freshness;

import com.facebook.graphql.model.GraphQLPageInfo;
import com.google.common.collect.ImmutableList;

/**
 * One fetched feed page: its edges (A02), page info (A01) and the params it was fetched with (A03,
 * also {@link #fetchFeedParams}), when the client fetched it, how fresh it is and where it came
 * from.
 */
public final class FetchFeedResult {
    public final int sessionId;
    /**
     * A03 and fetchFeedParams are both set from the same constructor argument, so they always
     * point to the same params object.
     */
    public final FetchFeedParams A03;
    public final FetchFeedParams fetchFeedParams;
    public final ImmutableList A02;
    public final GraphQLPageInfo A01;
    public final Freshness freshness;
    public final FetchSource source;
    public final long clientTimeMs;

    public FetchFeedResult(int sessionId, FetchFeedParams params, ImmutableList edges, GraphQLPageInfo pageInfo,
            Freshness freshness, long clientTimeMs) {
        // Pages built with this constructor are always tagged as coming from the network.
        this(sessionId, params, edges, pageInfo, freshness, FetchSource.NETWORK, clientTimeMs);
    }

    public FetchFeedResult(int sessionId, FetchFeedParams params, ImmutableList edges, GraphQLPageInfo pageInfo,
            FetchSource source, long clientTimeMs) {
        // Pages built with this constructor are always tagged FROM_SERVER, whatever source is
        // given.
        this(sessionId, params, edges, pageInfo, Freshness.FROM_SERVER, source, clientTimeMs);
    }

    private FetchFeedResult(int sessionId, FetchFeedParams params, ImmutableList edges, GraphQLPageInfo pageInfo,
            Freshness freshness, FetchSource source, long clientTimeMs) {
        this.sessionId = sessionId;
        this.A03 = params;
        this.fetchFeedParams = params;
        this.A02 = edges;
        this.A01 = pageInfo;
        this.freshness = freshness;
        this.source = source;
        this.clientTimeMs = clientTimeMs;
    }

    /** The same page with other edges. */
    public FetchFeedResult withEdges(ImmutableList edges) {
        // Passes A03 as the params, so both param fields of the copy again point to the same
        // object.
        return new FetchFeedResult(sessionId, A03, edges, A01, freshness, source, clientTimeMs);
    }
}
