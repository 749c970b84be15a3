package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

/** A megaphone fetched for a location, kept until it expires. */
public final class MegaphoneCacheEntry {
    public final GraphQLResult result;
    public final long expiresAt;

    public MegaphoneCacheEntry(GraphQLResult result, long expiresAt) {
        this.result = result;
        this.expiresAt = expiresAt;
    }
}
