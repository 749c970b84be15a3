/*
 * Stands in for a bucket whose stories are still loading. Its id always comes from the bucket
 * model, so the model must not be null. cachedStories and error are mutable and start null.
 * Nothing in this class sets them.
 */
package com.facebook.audience.snacks.model;

import app.selfupdate.BucketModel;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket whose stories are still loading: it shows one placeholder card from its model, how it
 * is shown, the launch target it may be, and the error if loading failed.
 */
public final class LightweightLoadingBucket extends StoryBucket {
    public final BucketModel bucketModel;
    public final int displayType;
    public final String targetId;
    private final int targetBucketType;
    /**
     * Null until assigned; this class never fills it.
     */
    public ImmutableList cachedStories;
    /**
     * Null unless loading has failed and the error has been stored here.
     */
    public Throwable error;

    public LightweightLoadingBucket(BucketModel bucketModel, int displayType, String targetId, int targetBucketType) {
        this.bucketModel = bucketModel;
        this.displayType = displayType;
        this.targetId = targetId;
        this.targetBucketType = targetBucketType;
    }

    public int getTargetBucketType() {
        return targetBucketType;
    }

    @Override
    public String getId() {
        // Delegates to the model on every call, so a null model throws here.
        return bucketModel.getId();
    }
}
