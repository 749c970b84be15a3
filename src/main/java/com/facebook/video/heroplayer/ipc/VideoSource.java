/*
 * Parcels a video id and, optionally, the nested protocol props, written inline in the same parcel
 * rather than as a separate object.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

/**
 * The video a play or prefetch request is for: its id and, when it plays over the video
 * protocol, that protocol's settings (a leading 1 marks them present).
 */
public final class VideoSource implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(5);
    public final String videoId;
    public final VideoProtocolProps videoProtocolProps;

    public VideoSource(Parcel parcel) {
        this.videoId = parcel.readString();
        // Only an int of exactly 1 means the props follow. A 0 or any other value leaves them null
        // and reads nothing more, so a source written without props is one string and one int.
        this.videoProtocolProps = parcel.readInt() == 1 ? new VideoProtocolProps(parcel) : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.videoId);
        parcel.writeInt(this.videoProtocolProps != null ? 1 : 0);
        if (this.videoProtocolProps != null) {
            this.videoProtocolProps.writeToParcel(parcel, flags);
        }
    }
}
