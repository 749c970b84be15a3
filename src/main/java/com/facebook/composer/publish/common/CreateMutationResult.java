/*
 * There are three ways to make one. Jackson's creator takes only the cards and then sets the ids
 * from their fields. The builder constructor reads a publish result. The Parcel constructor
 * restores what writeToParcel wrote. Only the JSON form carries cards; the other two always start
 * with none.
 */
package com.facebook.composer.publish.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.MutationResultBuilder;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * What the server answered to a publish: the id of the story made, the request's id, the cache key
 * of the story and the story cards it made. Kept with a pending story as JSON.
 */
public class CreateMutationResult implements Parcelable {
    /**
     * Android requires a static field named CREATOR to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(0);

    @JsonProperty("cards")
    public final ImmutableList cards;

    @JsonProperty("story_id")
    public String storyId;

    @JsonProperty("request_id")
    public String requestId;

    @JsonProperty("cache_id")
    public String cacheId;

    @JsonCreator
    public CreateMutationResult(@JsonProperty("cards") List cards) {
        // copyOf keeps the list immutable; a null list becomes empty, and a null element throws
        // NullPointerException.
        this.cards = cards == null ? ImmutableList.of() : ImmutableList.copyOf(cards);
    }

    /** The answer read from a publish's result: its story, or just the story id. */
    @JsonIgnore
    public CreateMutationResult(MutationResultBuilder builder) {
        this.cards = ImmutableList.of();
        // Prefers the story's own id: with a story whose id is "s1" and builder.storyId "s2",
        // storyId is "s1". A missing story or story id falls back to "s2".
        this.storyId = builder.story != null && builder.story.getId() != null ? builder.story.getId() : builder.storyId;
        this.requestId = builder.fbRequestId;
        this.cacheId = builder.story == null ? null : builder.story.getCacheKey();
    }

    public CreateMutationResult(Parcel parcel) {
        this.cards = ImmutableList.of();
        // Reads in the order writeToParcel writes: story id, request id, cache id. Changing one
        // order without the other mixes the fields up.
        this.storyId = parcel.readString();
        this.requestId = parcel.readString();
        this.cacheId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the ids; the cards stay with the pending story's JSON. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(storyId);
        parcel.writeString(requestId);
        parcel.writeString(cacheId);
    }
}
