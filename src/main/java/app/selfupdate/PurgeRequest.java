/*
 * An immutable pair of a feed type and a story limit, used by PurgeTask.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/** Keep at most {@link #maxStories} stored stories of the feed type, the newest. */
public final class PurgeRequest {
    public final FeedType feedType;
    public final int maxStories;

    public PurgeRequest(FeedType feedType, int maxStories) {
        this.feedType = feedType;
        this.maxStories = maxStories;
    }
}
