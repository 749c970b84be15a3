/*
 * Holds a ScopeState built from 3 and the injector, the lazy stories provider, and a task that
 * calls onFetch(0); OptimisticStoryTask reads that provider and emits its value.
 */
package app.selfupdate;

/**
 * Emits the optimistic stories (posted here, not yet confirmed): they are read on the background
 * executor (34272) on each fetch, and again whenever the optimistic stories cache (41051, run by
 * 41050) applies its queued updates while a screen is attached.
 */
public final class OptimisticStoryEmitter extends AbstractEmitter {
    public final ScopeState scopeState;
    public final LazyProvider stories;
    public final Runnable task = () -> onFetch(0);

    public OptimisticStoryEmitter(Injector injector, LazyProvider stories) {
        this.scopeState = new ScopeState(3, injector);
        this.stories = stories;
    }
}
