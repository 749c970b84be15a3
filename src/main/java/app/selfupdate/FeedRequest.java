/*
 * Describes a background feed fetch: its feed type, reason, mode, caller, the feed type's query
 * flags and extras, its start times and its funnel instance. The public constructor copies a
 * FeedRequestBuilder's values. The protected one builds a session request from separate values,
 * derives its mode from the reason, and uses the session id both as the base request's session id
 * and as the instance id.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

import java.util.Set;

/**
 * A feed fetch that runs in the background: its feed type, why, how (fresh or prefetch), the query
 * flags of the feed type, when it started and which funnel instance it belongs to.
 */
public class FeedRequest extends FetchRequest {
    public final FeedType feedType;
    public final FetchReason reason;
    public final FetchMode fetchMode;
    public final String callerName;
    public final Set queryFlags;
    public final int flags;
    public final ImmutableList items;
    public final int instanceId;
    /** Wall time the request started. */
    public final long startTime;
    /**
     * Taken from the builder's elapsedTime or the matching constructor argument; nothing here
     * derives it from startTime.
     */
    public final long elapsedTime;

    public FeedRequest(FeedRequestBuilder builder) {
        // The base request is built from a new, empty FetchRequestBuilder, so none of this
        // builder's values reach it.
        super(new FetchRequestBuilder());
        this.feedType = builder.feedType;
        this.reason = builder.fetchReason;
        this.fetchMode = builder.fetchMode;
        this.callerName = builder.callerName;
        this.queryFlags = builder.queryFlags;
        this.flags = builder.flags;
        this.items = builder.items;
        this.instanceId = builder.instanceId;
        // The builder's clientTime is what becomes startTime.
        this.startTime = builder.clientTime;
        this.elapsedTime = builder.elapsedTime;
    }

    /** A request of a session, for a feed request built by its own builder. */
    protected FeedRequest(int sessionId, FeedType feedType, FetchReason reason, String callerName, long startTime, long elapsedTime) {
        super(sessionBuilder(sessionId));
        this.feedType = feedType;
        this.reason = reason;
        // Only a PREFETCH reason gives PREFETCH mode; every other reason, including null, gives
        // FRESH.
        this.fetchMode = reason == FetchReason.PREFETCH ? FetchMode.PREFETCH : FetchMode.FRESH;
        this.callerName = callerName;
        // A session request has no query flags, no flags and no items.
        this.queryFlags = null;
        this.flags = 0;
        this.items = ImmutableList.of();
        this.instanceId = sessionId;
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
    }

    private static FetchRequestBuilder sessionBuilder(int sessionId) {
        FetchRequestBuilder builder = new FetchRequestBuilder();
        // The session id is passed on as its decimal text, so 42 becomes "42".
        builder.sessionId = Integer.toString(sessionId);
        return builder;
    }
}
