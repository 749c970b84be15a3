/*
 * Parcelable start-up values for the background-play controls. The parcel constructor and
 * writeToParcel must keep the same field order: id, title, then the playing flag.
 */
package com.facebook.video.backgroundplay.control.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * What the background-play controls start with: the video's id and title, and whether it plays.
 */
public final class ControlInitData implements Parcelable {
    public static final Parcelable.Creator<ControlInitData> CREATOR = new PCreatorEBaseShape120S0000000_120(1);

    public final String videoId;
    public final String title;
    public final boolean isPlaying;

    public ControlInitData(String videoId, String title, boolean isPlaying) {
        this.videoId = videoId;
        this.title = title;
        this.isPlaying = isPlaying;
    }

    public ControlInitData(Parcel parcel) {
        // The boolean travels as an int, so any nonzero value reads back as playing.
        this(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
        parcel.writeString(title);
        // Written as 1 or 0 through writeInt; the reader treats any nonzero value as true.
        parcel.writeInt(isPlaying ? 1 : 0);
    }
}
