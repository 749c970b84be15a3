/*
 * Builds one ScopeState and hands the same object both to the RetryPolicy base and to the store
 * field. isStoryPending looks only at the stored state string: "PUBLISHING" or "FAILED" gives
 * true, and any other value, including null, gives false.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PendingStory;

/**
 * Answers about the pending story of an upload's post (service 40998): whether there is one, and
 * whether it is still waiting to be published (publishing, or failed and retryable) rather than
 * sent and waiting for the server. As the retry policy of posts, its scope gives the clock and the
 * retry window the pending story store reads.
 */
public class StoryChecker extends RetryPolicy {
    public final ScopeState store;

    public StoryChecker(Injector injector) {
        this(new ScopeState(4, injector));
    }

    private StoryChecker(ScopeState scope) {
        super(scope);
        this.store = scope;
    }

    public boolean hasStory(PendingStory story) {
        return story != null;
    }

    public static boolean isStoryPending(PendingStory story) {
        // The story and its dbRepresentation must be non-null; unlike hasStory, this method makes
        // no null check.
        String state = story.dbRepresentation.state;
        return "PUBLISHING".equals(state) || "FAILED".equals(state);
    }
}
