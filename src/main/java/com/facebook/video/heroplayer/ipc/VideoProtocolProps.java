/*
 * Holds one string, the manifest URL, and is parceled only inside a VideoSource, right after that
 * source's presence flag.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

/**
 * The video protocol settings of a video source: where its manifest is read from.
 */
public final class VideoProtocolProps implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(4);
    public final String manifestUrl;

    public VideoProtocolProps(Parcel parcel) {
        // A null URL crosses as null, since Parcel's string calls carry null.
        this.manifestUrl = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.manifestUrl);
    }
}
