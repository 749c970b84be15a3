/*
 * Groups the optimistic story cache operations. An instance drains the cache update queue it looks
 * up through its injector. Two static helpers turn a PendingStory into the pending id list and the
 * server story list that an optimistic model records. The shared instance sits in a volatile
 * static field, so a write to it from one thread is seen by the others.
 */
package com.facebook.audience.snacks.optimistic;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StoryCacheQueue;

import com.facebook.composer.publish.common.PendingStory;
import com.google.common.collect.ImmutableList;

/**
 * Keeps the optimistic (posted here, not yet confirmed) stories cache in step: runs the queued
 * cache updates, and tells which pending and server stories a post stands for. One per
 * application, held in A05.
 */
public class StoryCacheManager {

    public static volatile StoryCacheManager A05;

    public final Injector injector;

    public StoryCacheManager(Injector injector) {
        this.injector = injector;
    }

    /** Runs the cache updates queued so far. */
    public void A05() {
        ((StoryCacheQueue) ServiceLocator.get(41051, this.injector)).drain();
    }

    /** The id of the post's pending story. */
    public static ImmutableList getPendingStoryIds(PendingStory story) {
        // Always a list of exactly one id, read from the pending story.
        return ImmutableList.of(story.A02().A03());
    }

    /** The story the server made of the post, once it has one. */
    public static ImmutableList getServerStories(StoryCacheManager manager, PendingStory story) {
        // An empty list means there is no server story yet, so the result is never null.
        return story.A06() == null ? ImmutableList.of() : ImmutableList.of(story.A06());
    }
}
