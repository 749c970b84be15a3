/*
 * Immutable request pairing one stored story's primary key with the feed types it is marked seen
 * in; the list is held as given.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

import java.util.List;

/** Mark the stored story seen in each of the feed types. */
public final class StorySeenRequest {
    public final String primaryKey;
    public final List<FeedType> feedTypes;

    public StorySeenRequest(String primaryKey, List<FeedType> feedTypes) {
        this.primaryKey = primaryKey;
        this.feedTypes = feedTypes;
    }
}
