/*
 * Mutable collector for an optimistic story upload, started from publish params alone or from an
 * existing StoryUploadOptimisticModel.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.StoryUploadOptimisticModel;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.google.common.collect.ImmutableList;

/**
 * Collects the values of an optimistic story upload, new or copied from an earlier state of it.
 */
public final class StoryUploadBuilder {
    public PublishPostParams publishParams;
    public ImmutableList cards = ImmutableList.of();
    public ImmutableList pendingStoryIds = ImmutableList.of();
    public ImmutableList serverStories = ImmutableList.of();
    public Long timestamp;

    /**
     * The lists start empty and timestamp stays null; only the params are set.
     */
    public StoryUploadBuilder(PublishPostParams publishParams) {
        this.publishParams = publishParams;
    }

    /**
     * Copies every field's reference from the model; ImmutableList values cannot change underneath
     * the builder.
     */
    public StoryUploadBuilder(StoryUploadOptimisticModel model) {
        this.publishParams = model.publishParams;
        this.cards = model.cards;
        this.pendingStoryIds = model.pendingStoryIds;
        this.serverStories = model.serverStories;
        this.timestamp = model.timestamp;
    }
}
