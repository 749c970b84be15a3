/*
 * Carries only an id and an injection scope, and getId returns the id given at construction.
 * cachedStories starts null and is not filled here.
 */
package internal;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket with no stories to show: one card links back to it.
 */
public final class EmptyStoryBucket extends StoryBucket {
    private final String id;
    public final ScopeState injectionContext;
    public ImmutableList cachedStories;

    public EmptyStoryBucket(Injector injector, String id) {
        // Built with 1 and the injector, the same as ErrorStoryBucket and StoryBucketContext.
        this.injectionContext = new ScopeState(1, injector);
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
