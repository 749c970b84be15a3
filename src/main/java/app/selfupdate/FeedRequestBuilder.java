/*
 * Gathers a FeedRequest's values in public fields. An untouched builder describes a fresh,
 * prefetch-reason news feed fetch with no items, times and instance 0, and null caller and flags.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

import java.util.Set;

/**
 * Builds a {@link FeedRequest}: a background feed fetch (a prefetch) and what it is for.
 */
public final class FeedRequestBuilder {
    public FetchMode fetchMode = FetchMode.FRESH;
    public String callerName;
    public FeedType feedType = FeedType.NEWS_FEED;
    public Set queryFlags;
    public FetchReason fetchReason = FetchReason.PREFETCH;
    public long clientTime;
    public long elapsedTime;
    public int flags;
    public ImmutableList items = ImmutableList.of();
    public int instanceId;
}
