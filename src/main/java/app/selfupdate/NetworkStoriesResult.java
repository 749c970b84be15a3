/*
 * An immutable snapshot of a network fetch. The constructor copies the request, page info and
 * story refs from a NetworkStoriesResultBuilder field by field.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** What a fetch brought besides its stories: the request, the page info and the views it sent. */
public final class NetworkStoriesResult {
    public final FetchRequestInfo request;
    public final FetchResult pageInfo;
    public final ImmutableList<StoryRef> stories;

    /**
     * Reads the builder as it is right now, so any field still unset on the builder arrives here
     * as null.
     */
    public NetworkStoriesResult(NetworkStoriesResultBuilder builder) {
        this.request = builder.request;
        this.pageInfo = builder.pageInfo;
        this.stories = builder.stories;
    }
}
