/*
 * Holds the parameters of the send-code request so they can travel as a Parcelable, written as the
 * contact point and then the call flag. The outer class only holds Params and cannot be made.
 */
package com.facebook.confirmation.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.growth.model.Contactpoint;

/** Sends a new confirmation code to a contact point. */
public final class SendConfirmationCodeMethod {
    /** The contact point, and whether the code goes out as a phone call rather than a message. */
    public static final class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel parcel) {
                // Any nonzero int reads as true, while writeToParcel only writes 1 or 0. The
                // contact point is read first, matching the write order.
                return new Params(parcel.readParcelable(Contactpoint.class.getClassLoader()), parcel.readInt() != 0);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public final Contactpoint contactpoint;
        public final boolean viaCall;

        public Params(Contactpoint contactpoint, boolean viaCall) {
            this.contactpoint = contactpoint;
            this.viaCall = viaCall;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(contactpoint, flags);
            parcel.writeInt(viaCall ? 1 : 0);
        }
    }

    private SendConfirmationCodeMethod() {
    }
}
