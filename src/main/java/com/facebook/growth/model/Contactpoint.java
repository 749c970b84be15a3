/*
 * Carries one contact point across Android component boundaries as a Parcelable. writeToParcel
 * writes the normalized text, the type's name and the country code, in that order. CREATOR reads
 * them back in the same order, so the two must change together.
 */
package com.facebook.growth.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone number or an email address of an account, as the user typed it normalized, with the
 * country it was typed for (phones).
 */
public class Contactpoint implements Parcelable {
    public static final Parcelable.Creator<Contactpoint> CREATOR = new Parcelable.Creator<Contactpoint>() {
        @Override
        public Contactpoint createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name that is no ContactpointType, and
            // NullPointerException for a null name.
            return new Contactpoint(parcel.readString(), ContactpointType.valueOf(parcel.readString()), parcel.readString());
        }

        @Override
        public Contactpoint[] newArray(int size) {
            return new Contactpoint[size];
        }
    };

    public final String normalized;
    public final ContactpointType type;
    public final String isoCountryCode;

    public Contactpoint(String normalized, ContactpointType type, String isoCountryCode) {
        this.normalized = normalized;
        this.type = type;
        this.isoCountryCode = isoCountryCode;
    }

    public boolean isPhoneNumber() {
        return type == ContactpointType.PHONE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(normalized);
        // type must not be null here, or name() throws.
        parcel.writeString(type.name());
        parcel.writeString(isoCountryCode);
    }
}
