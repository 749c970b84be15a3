/*
 * Holds the polling state of freshly posted stories: ids still awaited, ids that failed and a
 * cache of published stories. Its static helpers classify a returned status and log a polling step
 * through the ErrorReporter3 service under logContext.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLDirectMessageThreadStatusEnum;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Polls the publish status of the stories the user just posted. Ids stay in pendingStoryIds until
 * the server reports them published, failed or gone; published stories are cached by id.
 * Callers lock on the fetcher while they change the sets.
 */
public final class StoryStatusFetcher {
    public final Injector injector;
    public final String logContext;
    /**
     * LinkedHashSet keeps ids in the order they were added and holds each id once.
     */
    public final Set<String> pendingStoryIds = new LinkedHashSet<>();
    public final Set<String> failedStoryIds = new LinkedHashSet<>();
    public final PinMap storyCache = new PinMap();

    public StoryStatusFetcher(Injector injector, String logContext) {
        this.injector = injector;
        this.logContext = logContext;
    }

    /** A story whose status the server no longer reports (none, or one this client doesn't know) is gone. */
    public static boolean isStoryRemoved(StoryStatusFetcher fetcher, GraphQLDirectMessageThreadStatusEnum status) {
        // The fetcher argument is not read; only a null status or the unrecognized enum value
        // counts as removed.
        return status == null || status == GraphQLDirectMessageThreadStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    /** Logs one step of the polling flow under the fetcher's log context. */
    public static void logPoll(StoryStatusFetcher fetcher, String event) {
        ((ErrorReporter3) ServiceLocator.get(1, 16604, fetcher.injector)).logEvent(fetcher.logContext, "StoryStatusFetcher", event);
    }
}
