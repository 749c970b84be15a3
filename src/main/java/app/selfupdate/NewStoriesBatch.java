/*
 * An immutable message from the worker to the loader. All six values are fixed by the constructor
 * and read through public final fields.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Stories the worker sends to the loader for the screen: the feed edges, their cause, how many
 * stay pooled, how many came from the network and were seen, and whether they replace the list.
 */
public final class NewStoriesBatch {
    /**
     * A raw ImmutableList, so its elements come out as Object and the reader must cast them.
     */
    public final ImmutableList stories;
    public final FetchCause fetchCause;
    /**
     * The counts are stored as given. Nothing here checks that they are non-negative or that they
     * agree with the list's size.
     */
    public final int poolRemaining;
    public final int networkCount;
    public final int seenCount;
    public final boolean replace;

    public NewStoriesBatch(ImmutableList stories, FetchCause fetchCause, int poolRemaining, int networkCount,
            int seenCount, boolean replace) {
        this.stories = stories;
        this.fetchCause = fetchCause;
        this.poolRemaining = poolRemaining;
        this.networkCount = networkCount;
        this.seenCount = seenCount;
        this.replace = replace;
    }
}
