/*
 * Makes the single-valued video home tab Parcelable.
 */
package com.facebook.video.videohome.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

/**
 * The tab of the video home; its one value is parceled as nothing and read back as DEFAULT.
 */
public enum WatchTab implements Parcelable {
    DEFAULT;

    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(7);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writing nothing works only because DEFAULT is the sole constant; with a second constant, a
     * parcel could not tell them apart.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
