/*
 * fetch looks up the query executor through the injector on every call and runs the request under
 * tag(), so a subclass changes the tag by overriding that method.
 */
package app.selfupdate;

import com.google.common.util.concurrent.MoreExecutors;

/**
 * Sends the story loader's page requests through the tagged GraphQL fetcher (33811) and hands the
 * answer to the request's callback (service 33787).
 */
public class DefaultStoryStorage implements StoryStorage {
    public static final String TAG = "crf_story_fetch";
    private final Injector injector;

    public DefaultStoryStorage(Injector injector) {
        this.injector = injector;
    }

    /** The tag the requests are sent under; a tag cancels its requests together. */
    protected String tag() {
        return TAG;
    }

    @Override
    public void fetch(GraphRequest request, FetchRequestInfo requestInfo, CrfRequestCallback callback) {
        QueryExecutor executor = (QueryExecutor) ServiceLocator.lookup(-1, 33811, injector);
        // The direct executor runs the callback on whichever thread completes the query, with no
        // hop to another thread.
        executor.execute(tag(), request, callback, MoreExecutors.directExecutor());
    }
}
