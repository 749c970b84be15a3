// Stands in for com.google.android.gms.auth.api.signin.internal.SignInConfiguration (a sign-in service's request), which no registry here serves.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * A sign-in request: the package that asks (field 2) and its options (field 5), written as the
 * tagged fields that shared.ParcelReader reads.
 */
public final class SignInConfiguration implements Parcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new PCreatorEBaseShape129S0000000_129(9);

    public final String consumerPackageName;
    public final GoogleSignInOptions options;

    public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
        this.consumerPackageName = consumerPackageName;
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int object = beginField(parcel, 0x4F45);
        if (consumerPackageName != null) {
            int field = beginField(parcel, 2);
            parcel.writeString(consumerPackageName);
            endField(parcel, field);
        }
        if (options != null) {
            int field = beginField(parcel, 5);
            options.writeToParcel(parcel, flags);
            endField(parcel, field);
        }
        endField(parcel, object);
    }

    /** Writes the field's tag with its size to come; returns where the field's bytes start. */
    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
