/*
 * Carries a snapshot of one player's state from the player service to the app as eleven values
 * read from a parcel. The Parcel constructor is the only way to build one, and the fields never
 * change after it.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * A player's state as the player service reports it: the playback state and whether it plays
 * when ready, its position and duration (ms), its streaming format's name, how many video and
 * audio qualities it has, its position in the whole stream (ms), how far video and audio are
 * buffered (ms) and how many stalls it had.
 */
public final class ServicePlayerState implements Parcelable {
    public static final Parcelable.Creator<ServicePlayerState> CREATOR = new PCreatorEBaseShape121S0000000_121(9);

    public final int playbackState;
    public final boolean playWhenReady;
    /** Position, ms. */
    public final long A06;
    /** Duration, ms. */
    public final long A0G;
    /** The streaming format's name. */
    public final String A0H;
    /** Available video qualities. */
    public final int A02;
    /** Available audio qualities. */
    public final int A01;
    /** Position in the whole stream, ms. */
    public final long A04;
    /** Video buffered up to, ms. */
    public final long A0C;
    /** Audio buffered up to, ms. */
    public final long A05;
    /**
     * Private and exposed only through the method A01(), which is a separate member from the int
     * field A01; Java lets a field and a method share a name.
     */
    private final long stallCount;

    public ServicePlayerState(Parcel parcel) {
        // Reads happen in the same order writeToParcel writes: two ints, two longs, a string, two
        // ints, then four longs. The A-prefixed fields follow this order, not the numbering of
        // their names.
        this.playbackState = parcel.readInt();
        // Any nonzero int counts as playing when ready.
        this.playWhenReady = parcel.readInt() != 0;
        this.A06 = parcel.readLong();
        this.A0G = parcel.readLong();
        this.A0H = parcel.readString();
        this.A02 = parcel.readInt();
        this.A01 = parcel.readInt();
        this.A04 = parcel.readLong();
        this.A0C = parcel.readLong();
        this.A05 = parcel.readLong();
        this.stallCount = parcel.readLong();
    }

    /** How many stalls the player had. */
    public long A01() {
        return stallCount;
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
        parcel.writeString(A0H);
        parcel.writeInt(A02);
        parcel.writeInt(A01);
        parcel.writeLong(A04);
        parcel.writeLong(A0C);
        parcel.writeLong(A05);
        parcel.writeLong(stallCount);
    }
}
