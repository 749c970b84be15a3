/*
 * Immutable message that pairs a list of pushed feed edges with their feed type and a flag telling
 * whether they came from a fetch.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

public final class FreshFeedPushMessage {
    public final ImmutableList list;

    public final FeedType feedType;
    public final boolean fromFetch;

    public FreshFeedPushMessage(ImmutableList list, FeedType feedType, boolean fromFetch) {
        this.list = list;
        this.feedType = feedType;
        this.fromFetch = fromFetch;
    }
}
