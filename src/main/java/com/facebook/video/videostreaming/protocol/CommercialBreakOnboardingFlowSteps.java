/*
 * Enum of onboarding flow steps that crosses a Parcel as its constant name.
 * CommercialBreakSettings keeps an ordered list of them and rebuilds it through CREATOR.
 */
package com.facebook.video.videostreaming.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape123S0000000_123;

public enum CommercialBreakOnboardingFlowSteps implements Parcelable {
    INTRODUCTION,
    TUTORIAL,
    LEGAL_AGREEMENT,
    PAYMENT_ONBOARDING,
    UNKNOWN;

    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape123S0000000_123(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The name written here is what CREATOR must turn back into a constant.
        parcel.writeString(name());
    }
}
