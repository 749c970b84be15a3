/*
 * Holds a pending story's publish state and carries it across a Parcel. The builder constructor is
 * the only place fields are set. The Parcel constructor first rebuilds a PersistentDataBuilder
 * through read and then goes through that same constructor, so the aliases are filled the same way
 * on both paths. writeToParcel and read must list the same values in the same order: params as
 * JSON, attempt, mutation result, state string, step name. The story and optimistic data are never
 * written, so a copy read from a Parcel holds whatever the builder leaves them as.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.JsonMapperHolder;
import app.selfupdate.PersistentDataBuilder;
import app.selfupdate.PublishStep;

import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.api.model.StoryOptimisticData;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * What is stored of a pending story: its params, its publish attempt, the optimistic story and
 * data, the publish mutation's result, its state and the step it reached. The code also reads the
 * optimistic data as A00, the result as A01, the story as A03, the state as A04, publishState or
 * creationSessionId, the attempt as getSerializedStory()
 * and the step as publishSource. It passes in bundles with its params, attempt, result and state.
 */
public class PendingStoryPersistentData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(1);

    public final PostParamsWrapper postParamsWrapper;
    public final PublishAttemptInfo publishAttemptInfo;
    public final GraphQLStory graphQLStory;
    public final StoryOptimisticData optimisticData;
    public final CreateMutationResult mutationResult;
    public final String state;
    public final PublishStep publishStep;
    public final StoryOptimisticData A00;
    public final CreateMutationResult A01;
    public final GraphQLStory A03;
    public final String A04;
    public final String publishState;
    public final String creationSessionId;
    public final PublishStep publishSource;

    /**
     * Copies the builder's seven values and then points each alias at one of them. A04,
     * publishState and creationSessionId all hold the same state string, so a change to how the
     * builder fills state changes all three at once.
     */
    public PendingStoryPersistentData(PersistentDataBuilder builder) {
        this.postParamsWrapper = builder.postParamsWrapper;
        this.publishAttemptInfo = builder.publishAttemptInfo;
        this.graphQLStory = builder.graphQLStory;
        this.optimisticData = builder.optimisticData;
        this.mutationResult = builder.mutationResult;
        this.state = builder.state;
        this.publishStep = builder.publishStep;
        this.A00 = optimisticData;
        this.A01 = mutationResult;
        this.A03 = graphQLStory;
        this.A04 = state;
        this.publishState = state;
        this.creationSessionId = state;
        this.publishSource = publishStep;
    }

    public PendingStoryPersistentData(Parcel parcel) {
        this(read(parcel));
    }

    /**
     * Reads values in the exact order writeToParcel wrote them; reordering either side shifts
     * every later read. A JSON parse failure of the params surfaces as UncheckedIOException, since
     * the constructor that calls this declares no checked exception.
     */
    private static PersistentDataBuilder read(Parcel parcel) {
        try {
            PostParamsWrapper params = JsonMapperHolder.get().fromJson(parcel.readString(), PostParamsWrapper.class);
            PersistentDataBuilder builder = A00(params, parcel.readParcelable(PublishAttemptInfo.class.getClassLoader()));
            builder.mutationResult = parcel.readParcelable(CreateMutationResult.class.getClassLoader());
            builder.state = parcel.readString();
            String step = parcel.readString();
            // A null step was written as a null string and comes back null; any other name must
            // match a PublishStep constant, or valueOf throws IllegalArgumentException.
            builder.publishStep = step == null ? null : PublishStep.valueOf(step);
            return builder;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a builder holding only the params and the attempt. read uses this same entry point,
     * so the Parcel path starts from the same builder state as other callers.
     */
    public static PersistentDataBuilder A00(PostParamsWrapper postParamsWrapper, PublishAttemptInfo publishAttemptInfo) {
        return new PersistentDataBuilder(postParamsWrapper, publishAttemptInfo);
    }

    public PostParamsWrapper A01() {
        return postParamsWrapper;
    }

    public PublishAttemptInfo A02() {
        return publishAttemptInfo;
    }

    public PublishAttemptInfo getAttemptInfo() {
        return publishAttemptInfo;
    }

    public PublishAttemptInfo getSerializedStory() {
        return publishAttemptInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The params go out as a JSON string through the shared mapper rather than as a
        // Parcelable, and read parses them back with the same mapper.
        try {
            parcel.writeString(JsonMapperHolder.get().serialize(postParamsWrapper));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        parcel.writeParcelable(publishAttemptInfo, flags);
        parcel.writeParcelable(mutationResult, flags);
        parcel.writeString(state);
        // The step is stored by its enum name, with null kept as a null string, so read can tell
        // the two apart.
        parcel.writeString(publishStep == null ? null : publishStep.name());
    }
}
