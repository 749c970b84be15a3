/*
 * Pairs the primary keys of stored stories with the feed type they are deleted from;
 * DeleteStoriesTask passes the type's string form to the store.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableList;

/** Delete the stored stories with these keys from the feed type. */
public final class DeleteStoriesRequest {
    public final ImmutableList<String> primaryKeys;
    public final FeedType feedType;

    public DeleteStoriesRequest(ImmutableList<String> primaryKeys, FeedType feedType) {
        this.primaryKeys = primaryKeys;
        this.feedType = feedType;
    }
}
