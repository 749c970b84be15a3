/*
 * Carries one fetched feed page to the feed database as a mutation request, and keeps the page
 * under its own type.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;

/**
 * Asks the feed database to store one fetched page.
 */
public final class FeedInsertionRequest extends MutationRequest {
    public final FetchFeedResult feedResult;

    public FeedInsertionRequest(FetchFeedResult feedResult) {
        super(feedResult);
        this.feedResult = feedResult;
    }
}
