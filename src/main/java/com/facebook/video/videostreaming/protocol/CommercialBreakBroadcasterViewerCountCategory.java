/*
 * Enum of viewer-count categories that crosses a Parcel as its constant name.
 * CommercialBreakSettings uses UNKNOWN as its default and reads values back through CREATOR.
 */
package com.facebook.video.videostreaming.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

public enum CommercialBreakBroadcasterViewerCountCategory implements Parcelable {
    ALWAYS_MEETS_THRESHOLD,
    SOMETIMES_MEETS_THRESHOLD,
    UNKNOWN;

    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(8);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the constant name is written, so renaming a constant changes the parcelled form.
        parcel.writeString(name());
    }
}
