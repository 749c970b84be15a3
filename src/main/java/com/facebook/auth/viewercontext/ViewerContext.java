/*
 * An immutable pair of user id and auth token that goes through a Parcel and back. writeToParcel
 * writes the two strings, and CREATOR reads them back in the same order into a new instance.
 */
package com.facebook.auth.viewercontext;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The acting viewer: the user id and the auth token that requests are made with. Parcelable so
 * it can travel in an operation's parameters.
 */
public class ViewerContext implements Parcelable {

    public static final Parcelable.Creator<ViewerContext> CREATOR = new Parcelable.Creator<ViewerContext>() {
        @Override
        public ViewerContext createFromParcel(Parcel parcel) {
            // The user id is read first because writeToParcel writes it first; changing the order
            // on only one side would swap id and token.
            String userId = parcel.readString();
            return new ViewerContext(userId, parcel.readString());
        }

        @Override
        public ViewerContext[] newArray(int size) {
            return new ViewerContext[size];
        }
    };

    public final String mUserId;
    public final String mAuthToken;

    public ViewerContext(String userId, String authToken) {
        this.mUserId = userId;
        this.mAuthToken = authToken;
    }

    public String getViewerId() {
        return this.mUserId;
    }

    @Override
    public int describeContents() {
        // Only strings are written, with no file descriptors, so no content flags are set.
        return 0;
    }

    /** Written as user id then auth token. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mUserId);
        parcel.writeString(this.mAuthToken);
    }
}
