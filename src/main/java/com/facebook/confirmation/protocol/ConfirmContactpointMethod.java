/*
 * Holds the parameters of the confirm-contact-point request so they can travel in a Bundle as a
 * Parcelable. The outer class only holds Params, and its private constructor keeps it from being
 * made.
 */
package com.facebook.confirmation.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.growth.model.Contactpoint;

/** Confirms a contact point with the code sent to it. */
public final class ConfirmContactpointMethod {
    /** The contact point, the code, where the code came from and how it was entered. */
    public static final class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel parcel) {
                // Fields are read in the order writeToParcel writes them: contact point, code,
                // source, method.
                Contactpoint contactpoint = parcel.readParcelable(Contactpoint.class.getClassLoader());
                String code = parcel.readString();
                int source = parcel.readInt();
                return new Params(contactpoint, code, source, parcel.readString());
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public final Contactpoint contactpoint;
        public final String code;
        /**
         * Boxed, but written with writeInt, so it must be non-null when the params are parceled;
         * it always reads back as a boxed int.
         */
        public final Integer source;
        public final String method;

        public Params(Contactpoint contactpoint, String code, Integer source, String method) {
            this.contactpoint = contactpoint;
            this.code = code;
            this.source = source;
            this.method = method;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(contactpoint, flags);
            parcel.writeString(code);
            parcel.writeInt(source);
            parcel.writeString(method);
        }
    }

    private ConfirmContactpointMethod() {
    }
}
