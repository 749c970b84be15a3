package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * The player service's state of one player, sent with its events: the playback state (as
 * ExoPlayer numbers it: 1 idle, 2 buffering, 3 ready, 4 ended), whether it plays when ready, the
 * position (A06) and the duration (A0G), in milliseconds.
 */
public final class ServicePlayerState implements Parcelable {
    public static final Parcelable.Creator<ServicePlayerState> CREATOR = new PCreatorEBaseShape121S0000000_121(9);

    public final int playbackState;
    public final boolean playWhenReady;
    /** Position, ms. */
    public final long A06;
    /** Duration, ms. */
    public final long A0G;

    public ServicePlayerState(int playbackState, boolean playWhenReady, long positionMs, long durationMs) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.A06 = positionMs;
        this.A0G = durationMs;
    }

    public ServicePlayerState(Parcel parcel) {
        this(parcel.readInt(), parcel.readInt() != 0, parcel.readLong(), parcel.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(playbackState);
        parcel.writeInt(playWhenReady ? 1 : 0);
        parcel.writeLong(A06);
        parcel.writeLong(A0G);
    }
}
