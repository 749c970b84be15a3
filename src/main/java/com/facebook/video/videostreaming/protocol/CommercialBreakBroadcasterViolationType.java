/*
 * Enum of broadcaster violation types that crosses a Parcel as its constant name.
 * CommercialBreakSettings keeps a list of these and rebuilds it through CREATOR.
 */
package com.facebook.video.videostreaming.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

public enum CommercialBreakBroadcasterViolationType implements Parcelable {
    VIOLATION_HISTORY,
    UNKNOWN;

    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(9);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
