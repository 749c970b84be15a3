/*
 * Holds an id, the load error and an injection scope. The id that getId reports is the one passed
 * in; it is not derived from the error.
 */
package internal;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket that failed to load: it keeps the error and shows one card that links back to it.
 */
public class ErrorStoryBucket extends StoryBucket {
    private final String id;
    /**
     * Public and final so callers can read why the load failed. It is whatever was passed,
     * including null.
     */
    public final Throwable error;
    public final ScopeState injectionContext;
    public ImmutableList cachedStories;

    public ErrorStoryBucket(Injector injector, String id, Throwable error) {
        // Built with 1 and the injector, the same as EmptyStoryBucket.
        this.injectionContext = new ScopeState(1, injector);
        this.id = id;
        this.error = error;
    }

    @Override
    public String getId() {
        return id;
    }
}
