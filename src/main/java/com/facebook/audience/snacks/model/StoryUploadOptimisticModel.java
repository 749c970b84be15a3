/*
 * A snapshot of an optimistic story upload, taken field by field from a StoryUploadBuilder in the
 * constructor. Later reassignment of the builder's fields does not reach it. It keeps the
 * builder's references, so the same list objects are shared.
 */
package com.facebook.audience.snacks.model;

import app.selfupdate.StoryUploadBuilder;

import com.facebook.composer.publish.api.model.PublishPostParams;
import com.google.common.collect.ImmutableList;

/**
 * A story upload shown before the server has it: the post's params (publishParams names the same
 * params), the optimistic cards shown for it, the ids and stories the server gave back, and when
 * it was last updated.
 */
public class StoryUploadOptimisticModel {
    /**
     * Holds the same reference as publishParams, taken from the same builder field.
     */
    public final PublishPostParams A00;
    public final PublishPostParams publishParams;
    public final ImmutableList cards;
    public final ImmutableList pendingStoryIds;
    public final ImmutableList serverStories;
    public final Long timestamp;

    public StoryUploadOptimisticModel(StoryUploadBuilder builder) {
        this.A00 = builder.publishParams;
        this.publishParams = builder.publishParams;
        this.cards = builder.cards;
        this.pendingStoryIds = builder.pendingStoryIds;
        this.serverStories = builder.serverStories;
        this.timestamp = builder.timestamp;
    }
}
