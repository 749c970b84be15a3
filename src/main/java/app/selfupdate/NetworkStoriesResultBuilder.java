/*
 * A mutable holder for a NetworkStoriesResult. The request is fixed at construction, and pageInfo
 * and stories are assigned directly before the result's constructor reads them.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Builds a {@link NetworkStoriesResult}. */
public final class NetworkStoriesResultBuilder {
    public final FetchRequestInfo request;
    public FetchResult pageInfo;
    public ImmutableList<StoryRef> stories;

    public NetworkStoriesResultBuilder(FetchRequestInfo request) {
        this.request = request;
    }
}
