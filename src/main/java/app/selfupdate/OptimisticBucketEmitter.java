/*
 * Holds a ScopeState built from 4 and the injector, a lazy provider of the current stories, and a
 * task that calls onFetch(0). buildBucket joins the provider's list with extra stories into one
 * immutable list, and gives null in place of an empty bucket.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Emits the viewer's optimistic stories bucket: on each fetch, and whenever the optimistic stories
 * cache (41051, run by 41050) applies its queued updates while a screen is attached; each story
 * emitted is reported (16604), and detaching releases its fetches (33810).
 */
public final class OptimisticBucketEmitter extends AbstractEmitter {
    public final ScopeState scopeState;
    public final LazyProvider stories;
    public final Runnable task = () -> onFetch(0);

    public OptimisticBucketEmitter(Injector injector, LazyProvider stories) {
        this.scopeState = new ScopeState(4, injector);
        this.stories = stories;
    }

    /** The bucket of the emitter's stories followed by the extra ones, or null when there are none. */
    public static OptimisticBucket buildBucket(OptimisticBucketEmitter emitter, List extra) {
        ImmutableList.Builder items = ImmutableList.builder();
        // The provider's value is cast to List, and a null value is skipped.
        Object current = emitter.stories.get();
        if (current != null) {
            items.addAll((List) current);
        }
        if (extra != null) {
            items.addAll(extra);
        }
        ImmutableList all = items.build();
        // Two provider stories and null extras give a bucket of 2; with both empty, the result is
        // null.
        return all.isEmpty() ? null : new OptimisticBucket(all);
    }
}
