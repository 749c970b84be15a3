/*
 * Carries two strings, a video id and a chaining session id, through a Parcel.
 */
package com.facebook.video.watchandgo.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a watch-and-go player chains from: the video it started with and the chaining session.
 */
public final class WatchAndGoChainingExtrasModel implements Parcelable {
    public final String videoId;
    public final String chainingSessionId;

    public WatchAndGoChainingExtrasModel(Parcel parcel) {
        // The read order, video id then session id, must match writeToParcel. Since both are
        // strings, swapping them would exchange the two ids silently.
        this.videoId = parcel.readString();
        this.chainingSessionId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
        parcel.writeString(chainingSessionId);
    }
}
