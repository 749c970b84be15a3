/*
 * Parcels whether the free-data interstitial may be shown and for which campaign. The flag is
 * written as an int, followed by the campaign id string.
 */
package com.facebook.zero.protocol.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * Whether the free-data interstitial may be shown, and for which campaign.
 */
public final class FetchZeroInterstitialEligibilityResult implements Parcelable {
    public static final Parcelable.Creator<FetchZeroInterstitialEligibilityResult> CREATOR = new PCreatorEBaseShape128S0000000_128(0);

    public final boolean eligible;
    public final String campaignId;

    public FetchZeroInterstitialEligibilityResult(boolean eligible, String campaignId) {
        this.eligible = eligible;
        this.campaignId = campaignId;
    }

    public FetchZeroInterstitialEligibilityResult(Parcel parcel) {
        // Java evaluates arguments left to right, so the flag is read before the id, in
        // writeToParcel's order. Any nonzero int reads back as true.
        this(parcel.readInt() != 0, parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A boolean is written as 1 or 0, since the constructor reads it back as an int.
        parcel.writeInt(eligible ? 1 : 0);
        parcel.writeString(campaignId);
    }
}
