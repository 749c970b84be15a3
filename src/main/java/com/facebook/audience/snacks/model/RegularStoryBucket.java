/*
 * Wraps a server bucket model as a StoryBucket. The id and ranking token come straight from the
 * model, and the bucket type is the priority BucketUtils works out from the viewer id and the
 * model. The owner is rebuilt on each call from the model's owner tree, using field keys resolved
 * once at class load. The constructor also sets up an injection scope and a provider that builds
 * bucket contexts on demand.
 */
package com.facebook.audience.snacks.model;

import app.selfupdate.BucketModel;
import app.selfupdate.BucketOwner;
import app.selfupdate.BucketUtils;
import app.selfupdate.DebugLog;
import app.selfupdate.InjectProvider;
import app.selfupdate.ScopeState;
import app.selfupdate.StoryNodeUtils;

import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.AudienceControlData;
import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

import internal.StoryBucketContext;

/**
 * A bucket of the story tray as the server sent it: its cards are the stories of its connection,
 * made once. Its type is the bucket's priority for the viewer, and it is the target when the
 * viewer owns it.
 */
public final class RegularStoryBucket extends StoryBucket {
    /**
     * The field keys are resolved once, when the class loads, and every bucket's getOwner call
     * shares them.
     */
    static final int ID = TreeJNI.nameField("id");
    static final int NAME = TreeJNI.nameField("name");
    static final int PROFILE_PICTURE = TreeJNI.nameField("profile_picture");

    public final BucketModel bucketModel;
    public final String targetId;
    public final ScopeState injectionContext;
    public final InjectProvider contextProvider;
    public boolean storiesBuilt;
    public ImmutableList cachedStories;
    /**
     * Starts at -1, a value no count of stories can take, so it marks the count as not yet set.
     */
    public int unseenCount = -1;

    public RegularStoryBucket(APAProviderShape0S0000000 provider, String viewerId, BucketModel bucketModel) {
        this.injectionContext = new ScopeState(5, provider);
        // A lambda, so each call of the provider builds a fresh StoryBucketContext on the same
        // provider instead of sharing one.
        this.contextProvider = () -> new StoryBucketContext(provider);
        this.targetId = viewerId;
        this.bucketModel = bucketModel;
    }

    /** Notes a step of building the bucket's cards. */
    public static void addMarkerPoint(RegularStoryBucket bucket, String point) {
        DebugLog.info("RegularStoryBucket", "bucket " + bucket.getId() + ": " + point);
    }

    @Override
    public String getId() {
        return bucketModel.getId();
    }

    @Override
    public int getBucketType() {
        // The priority is worked out on every call, so a change in the model shows up in the next
        // call's result.
        return BucketUtils.getBucketPriority(targetId, bucketModel);
    }

    @Override
    public AudienceControlData getOwner() {
        BucketOwner owner = bucketModel.getBucketOwner();
        // A bucket with no owner gives null rather than an owner whose fields are empty.
        if (owner == null) {
            return null;
        }
        return new AudienceControlData(owner.AA9(ID), owner.AA9(NAME), StoryNodeUtils.getUri(owner.A9t(PROFILE_PICTURE)));
    }

    @Override
    public String getRankingTrackingString() {
        return bucketModel.getTrackingToken();
    }
}
