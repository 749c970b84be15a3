/*
 * Parcelable pair of audio logging values. Both fields travel as ints, the flag first and then the
 * count.
 */
package com.facebook.video.creativeediting.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * What the video editor logs of the sound: whether it was muted and how often that was toggled.
 */
public final class AudioLoggingParams implements Parcelable {
    public static final Parcelable.Creator<AudioLoggingParams> CREATOR = new PCreatorEBaseShape120S0000000_120(3);

    public final boolean isMuted;
    /**
     * Not checked here; any int, including a negative one, is stored and written as given.
     */
    public final int muteToggleCount;

    public AudioLoggingParams(boolean isMuted, int muteToggleCount) {
        this.isMuted = isMuted;
        this.muteToggleCount = muteToggleCount;
    }

    public AudioLoggingParams(Parcel parcel) {
        // Reads the flag first (nonzero means muted) and then the toggle count, in the same order
        // writeToParcel writes them.
        this(parcel.readInt() != 0, parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isMuted ? 1 : 0);
        parcel.writeInt(muteToggleCount);
    }
}
