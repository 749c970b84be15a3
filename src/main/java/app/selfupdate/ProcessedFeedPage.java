/*
 * An immutable pair kept as given: the list of stories to display and the FetchFeedResult they
 * came from.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedResult;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.google.common.collect.ImmutableList;

/**
 * A fetched page after the network controller processed it: the client edges to show and the
 * result as stored.
 */
public final class ProcessedFeedPage {
    public final ImmutableList<ClientFeedUnitEdge> stories;
    public final FetchFeedResult result;

    public ProcessedFeedPage(ImmutableList<ClientFeedUnitEdge> stories, FetchFeedResult result) {
        this.stories = stories;
        this.result = result;
    }
}
