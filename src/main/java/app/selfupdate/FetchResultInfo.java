/*
 * An immutable record set at construction; every field is public except incomplete, which is read
 * through isIncomplete.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/**
 * How a page fetch went: its type (3 a prefetch), timing, cache policy, when cache and network
 * data arrived (0 or less: not at all; -1 for the cache: not looked up), the cached result's
 * summary, the props of the surface that asked, and whether the result is still incomplete.
 */
public class FetchResultInfo {
    public final int fetchType;
    public final FetchTiming timing;
    public final CachePolicy cachePolicy;
    /**
     * For the cache, -1 means never looked up and 0 means looked up with no data, so check for -1
     * before any general test for zero or less.
     */
    public final long cacheTimestamp;
    public final long networkTimestamp;
    public final Summary summary;
    public final PropertyBag props;
    private final boolean incomplete;

    public FetchResultInfo(int fetchType, FetchTiming timing, CachePolicy cachePolicy, long cacheTimestamp, long networkTimestamp, Summary summary, PropertyBag props, boolean incomplete) {
        this.fetchType = fetchType;
        this.timing = timing;
        this.cachePolicy = cachePolicy;
        this.cacheTimestamp = cacheTimestamp;
        this.networkTimestamp = networkTimestamp;
        this.summary = summary;
        this.props = props;
        this.incomplete = incomplete;
    }

    public boolean isIncomplete() {
        return incomplete;
    }
}
