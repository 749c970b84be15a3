/*
 * Carries a video's player type and origin between components as a parcelable value. The parcel
 * constructor reads the two strings back in the order writeToParcel writes them.
 */
package com.facebook.video.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * Which player played a video, as video analytics name it: the player's type and origin.
 */
public final class VideoPlayerInfo implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a parcel. The same creator class is
     * built with a different int by each parcelable class here.
     */
    public static final Parcelable.Creator<VideoPlayerInfo> CREATOR = new PCreatorEBaseShape120S0000000_120(0);

    public final String playerType;
    public final String playerOrigin;

    public VideoPlayerInfo(String playerType, String playerOrigin) {
        this.playerType = playerType;
        this.playerOrigin = playerOrigin;
    }

    public VideoPlayerInfo(Parcel parcel) {
        // Reads the type and then the origin, matching writeToParcel. Either may be null, since a
        // Parcel string can carry null.
        this(parcel.readString(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(playerType);
        parcel.writeString(playerOrigin);
    }
}
