/*
 * Holds a story's reply target id and audience name as plain strings. The Parcel constructor reads
 * them in the order writeToParcel writes them, reply id first. Both are read by position, so
 * swapping the writes would swap the values, and null passes through either.
 */
package com.facebook.composer.shareintent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape23S0000000_23;

/**
 * Extras of a story being composed: the story it replies to and the name of its audience.
 */
public class StoryExtras implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape23S0000000_23(8);

    public final String replyToStoryId;
    public final String audienceName;

    public StoryExtras(String replyToStoryId, String audienceName) {
        this.replyToStoryId = replyToStoryId;
        this.audienceName = audienceName;
    }

    public StoryExtras(Parcel parcel) {
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(replyToStoryId);
        parcel.writeString(audienceName);
    }
}
