package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * The live state of a stream as the player service reports it: whether it is live, and how far
 * playback is behind the live edge.
 */
public final class LiveState implements Parcelable {
    public static final Parcelable.Creator<LiveState> CREATOR = new PCreatorEBaseShape121S0000000_121(3);

    public final boolean isLive;
    public final long behindLiveEdgeMs;

    public LiveState(boolean isLive, long behindLiveEdgeMs) {
        this.isLive = isLive;
        this.behindLiveEdgeMs = behindLiveEdgeMs;
    }

    public LiveState(Parcel parcel) {
        this(parcel.readInt() != 0, parcel.readLong());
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
