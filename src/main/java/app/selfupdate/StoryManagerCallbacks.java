package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * What a feed's story manager asks of its loader while it waits for the network: whether to show
 * a stored story at once, and showing it.
 */
public interface StoryManagerCallbacks {
    boolean isCachedEdgeEnabled();

    void addCachedEdge(ClientFeedUnitEdge edge);
}
