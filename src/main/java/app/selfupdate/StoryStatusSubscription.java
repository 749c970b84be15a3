/*
 * Holds one story ID, a list of story IDs, the callback holder and a provider scope built from the
 * injector. The constructor sets each of them, and only lazyProvider is non-final.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class StoryStatusSubscription {
    public ScopeState lazyProvider;
    public final StoryStatusCallbackHolder callbacks;
    public final String storyId;
    public final ImmutableList<String> storyIds;

    public StoryStatusSubscription(Injector injector, String storyId, ImmutableList<String> storyIds, StoryStatusCallbackHolder storyStatusCallbackHolder) {
        this.lazyProvider = new ScopeState(2, injector);
        this.storyId = storyId;
        this.storyIds = storyIds;
        this.callbacks = storyStatusCallbackHolder;
    }
}
