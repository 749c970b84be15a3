/*
 * Wraps a video source so a play request can cross to the player service. Its parcel is exactly
 * the source's parcel, with nothing added around it.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape122S0000000_122;

/**
 * A request to play a video source.
 */
public final class VideoPlayRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape122S0000000_122(2);
    public final VideoSource dataSource;

    public VideoPlayRequest(Parcel parcel) {
        // dataSource is never null, since the only constructor always builds one, so isValid can
        // read its videoId directly.
        this.dataSource = new VideoSource(parcel);
    }

    /** A request can be played once its source names a video. */
    public boolean isValid() {
        return dataSource.videoId != null && !dataSource.videoId.isEmpty();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        this.dataSource.writeToParcel(parcel, flags);
    }
}
