package app.selfupdate;

import com.facebook.composer.publish.common.PendingStory;

/**
 * Answers about the pending story of an upload's post (service 40998): whether there is one, and
 * whether it is still waiting to be published (publishing, or failed and retryable) rather than
 * sent and waiting for the server.
 */
public class StoryChecker {
    public final ScopeState store;

    public StoryChecker(Injector injector) {
        this.store = new ScopeState(3, injector);
    }

    public boolean hasStory(PendingStory story) {
        return story != null;
    }

    public static boolean isStoryPending(PendingStory story) {
        String state = story.dbRepresentation.state;
        return "PUBLISHING".equals(state) || "FAILED".equals(state);
    }
}
