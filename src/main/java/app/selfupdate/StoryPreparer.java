/*
 * Interface a story manager calls: init, then isCachedEdgeEnabled to decide whether addCachedEdge
 * should show a stored edge right away.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * What a feed's story manager asks of its story preparer while it waits for the network:
 * whether to show a stored story at once, and showing it.
 */
public interface StoryPreparer {
    /** Called once the threads the callbacks run on are started. */
    void init();

    boolean isCachedEdgeEnabled();

    void addCachedEdge(ClientFeedUnitEdge edge);
}
