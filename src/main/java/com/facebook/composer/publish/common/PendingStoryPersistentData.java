package com.facebook.composer.publish.common;

import app.selfupdate.PersistentDataBuilder;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.graphql.model.GraphQLStory;

/**
 * What is stored of a pending story: its params, its publish attempt, the optimistic story and
 * data, the publish mutation's result, its state and the step it reached.
 */
public class PendingStoryPersistentData {

    public final PostParamsWrapper postParamsWrapper;
    public final PublishAttemptInfo publishAttemptInfo;
    public final GraphQLStory graphQLStory;
    public final StoryOptimisticData optimisticData;
    public final CreateMutationResult mutationResult;
    public final String state;

    public PendingStoryPersistentData(PersistentDataBuilder builder) {
        this.postParamsWrapper = builder.postParamsWrapper;
        this.publishAttemptInfo = builder.publishAttemptInfo;
        this.graphQLStory = builder.graphQLStory;
        this.optimisticData = builder.optimisticData;
        this.mutationResult = builder.mutationResult;
        this.state = builder.state;
    }

    /** A builder of the stored data of a story with these params and attempt. */
    public static PersistentDataBuilder A00(PostParamsWrapper postParamsWrapper, PublishAttemptInfo publishAttemptInfo) {
        return new PersistentDataBuilder(postParamsWrapper, publishAttemptInfo);
    }

    public PostParamsWrapper A01() {
        return postParamsWrapper;
    }

    public PublishAttemptInfo A02() {
        return publishAttemptInfo;
    }
}
