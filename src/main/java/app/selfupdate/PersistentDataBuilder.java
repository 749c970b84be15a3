/*
 * Gathers the inputs for a pending story's stored data in two stages. The post params and publish
 * attempt are fixed when it is made. The story, optimistic data, mutation result, state and
 * publish step are public mutable fields that stay null until a caller sets them, so code reading
 * them must allow for null.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.composer.publish.common.PublishAttemptInfo;
import com.facebook.graphql.model.GraphQLStory;

/**
 * Collects what a pending story's stored data is built from: its params and attempt, then the
 * optimistic story, the mutation result, the state and the publish step.
 */
public class PersistentDataBuilder {

    public final PostParamsWrapper postParamsWrapper;
    public final PublishAttemptInfo publishAttemptInfo;
    public GraphQLStory graphQLStory;
    public StoryOptimisticData optimisticData;
    public CreateMutationResult mutationResult;
    public String state;
    public PublishStep publishStep;

    public PersistentDataBuilder(PostParamsWrapper postParamsWrapper, PublishAttemptInfo publishAttemptInfo) {
        this.postParamsWrapper = postParamsWrapper;
        this.publishAttemptInfo = publishAttemptInfo;
    }
}
