package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The live state of a stream as the player service reports it: whether it is live, and how far
 * playback is behind the live edge.
 */
public final class LiveState implements Parcelable {
    public static final Parcelable.Creator<LiveState> CREATOR = new Parcelable.Creator<LiveState>() {
        @Override
        public LiveState createFromParcel(Parcel parcel) {
            return new LiveState(parcel.readInt() != 0, parcel.readLong());
        }

        @Override
        public LiveState[] newArray(int size) {
            return new LiveState[size];
        }
    };

    public final boolean isLive;
    public final long behindLiveEdgeMs;

    public LiveState(boolean isLive, long behindLiveEdgeMs) {
        this.isLive = isLive;
        this.behindLiveEdgeMs = behindLiveEdgeMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isLive ? 1 : 0);
        parcel.writeLong(behindLiveEdgeMs);
    }
}
