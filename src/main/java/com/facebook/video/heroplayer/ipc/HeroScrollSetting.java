/*
 * Carries one scroll sample from the feed to the player service as an immutable pair, a flag and a
 * speed, written as two ints.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * How the feed scrolls, told to the player service so prefetching can follow: whether it scrolls
 * and how fast (pixels per second).
 */
public final class HeroScrollSetting implements Parcelable {
    public static final Parcelable.Creator<HeroScrollSetting> CREATOR = new PCreatorEBaseShape121S0000000_121(1);

    public final boolean isScrolling;
    public final int velocityPxPerSecond;

    public HeroScrollSetting(boolean isScrolling, int velocityPxPerSecond) {
        this.isScrolling = isScrolling;
        this.velocityPxPerSecond = velocityPxPerSecond;
    }

    public HeroScrollSetting(Parcel parcel) {
        // Java evaluates the this(...) arguments left to right, so the flag's int is read before
        // the speed's, the same order writeToParcel writes them; any nonzero int reads as true.
        this(parcel.readInt() != 0, parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isScrolling ? 1 : 0);
        parcel.writeInt(velocityPxPerSecond);
    }
}
