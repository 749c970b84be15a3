/*
 * Answers questions about a publish session. getPostParams looks up the session's pending story by
 * session id, through the store reached from scope. The other helpers tell whether an attachment
 * list holds photos or videos, and whether a story failed. They are static and take either the
 * coordinator or plain values, so only getPostParams needs an instance.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.base.media.VideoItem;
import com.google.common.collect.ImmutableList;

/**
 * The publisher's data (service 40998, with the pending-story checks): its scope reaches the
 * pending story store and the clock; it tells a session's params and what media they post.
 */
public class PublishDataCoordinator extends StoryChecker {
    public final InjectionScope scope;

    public PublishDataCoordinator(Injector injector) {
        super(injector);
        this.scope = new InjectionScope(3, injector);
    }

    /** The params of the session's pending story, or null when there is none. */
    public static PostParamsWrapper getPostParams(PublishDataCoordinator coordinator, String sessionId) {
        // The store is fetched from the service locator on every call. A session with no stored
        // story yields null rather than throwing.
        PendingStory story = ((PendingStoryStore) ServiceLocator.lookup(0, 41027, coordinator.scope)).getStory(sessionId);
        return story == null ? null : story.getWrapper();
    }

    /**
     * A photo is any MediaItem that is not a VideoItem. Other objects are ignored, and an empty
     * list gives false.
     */
    public static boolean hasPhotos(ImmutableList attachments) {
        for (Object attachment : attachments) {
            if (attachment instanceof MediaItem && !(attachment instanceof VideoItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first VideoItem found; an empty list gives false.
     */
    public static boolean hasVideos(ImmutableList attachments) {
        for (Object attachment : attachments) {
            if (attachment instanceof VideoItem) {
                return true;
            }
        }
        return false;
    }

    /** A failure is shown for a story whose publish failed. */
    public static boolean shouldShowFailure(PendingStory story) {
        // Comparing from the constant means a null state gives false instead of throwing.
        return story != null && "FAILED".equals(story.dbRepresentation.state);
    }
}
