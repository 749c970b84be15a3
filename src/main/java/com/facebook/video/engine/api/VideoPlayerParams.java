package com.facebook.video.engine.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a player plays: the video's id. Sent between processes as a parcel.
 */
public class VideoPlayerParams implements Parcelable {
    public final String videoId;

    public VideoPlayerParams(Parcel parcel) {
        this.videoId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
    }
}
