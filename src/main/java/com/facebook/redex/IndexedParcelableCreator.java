/*
 * Parcelable.Creator whose creatorIndex is fixed at construction and selects the type built. Only
 * index 0 is mapped, and both methods must keep the same cases.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.smartcapture.logging.CommonLoggingFields;

/**
 * The creator of the smart capture logging types, chosen by index: 0 is {@link CommonLoggingFields}.
 */
public final class IndexedParcelableCreator implements Parcelable.Creator {
    public final int creatorIndex;

    public IndexedParcelableCreator(int index) {
        this.creatorIndex = index;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The index is read on every call, so one creator instance always builds the same type.
        switch (creatorIndex) {
            case 0:
                return new CommonLoggingFields(parcel);
            default:
                // Any other index throws instead of returning null, so a creator built with 3
                // fails on its first use.
                throw new IllegalStateException("no parcelable type " + creatorIndex);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (creatorIndex) {
            case 0:
                return new CommonLoggingFields[size];
            default:
                throw new IllegalStateException("no parcelable type " + creatorIndex);
        }
    }
}
