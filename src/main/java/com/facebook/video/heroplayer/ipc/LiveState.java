/*
 * Carries a stream's live status from the player service as one flag and five longs. Instances
 * come only from a parcel, since the Parcel constructor is the only one.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * The live state of a stream as the player service reports it: whether it is live, how far
 * playback is behind the live edge, and the live manifest's state: the live edge position (ms),
 * the last video frame's time in the manifest (ms), how many stale manifests were read, and when
 * the manifest was last refreshed (elapsed realtime, ms; 0 before any refresh).
 */
public final class LiveState implements Parcelable {
    public static final Parcelable.Creator<LiveState> CREATOR = new PCreatorEBaseShape121S0000000_121(3);

    public final boolean isLive;
    public final long behindLiveEdgeMs;
    public final long A02;
    public final long A04;
    public final long A00;
    public final long A01;

    /**
     * After the first two, the fields are read in declaration order, which is A02, A04, A00, A01,
     * not their numeric order. writeToParcel must keep the same sequence, or every later value
     * lands in the wrong field.
     */
    public LiveState(Parcel parcel) {
        this.isLive = parcel.readInt() != 0;
        this.behindLiveEdgeMs = parcel.readLong();
        this.A02 = parcel.readLong();
        this.A04 = parcel.readLong();
        this.A00 = parcel.readLong();
        this.A01 = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isLive ? 1 : 0);
        parcel.writeLong(behindLiveEdgeMs);
        parcel.writeLong(A02);
        parcel.writeLong(A04);
        parcel.writeLong(A00);
        parcel.writeLong(A01);
    }
}
