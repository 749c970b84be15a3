// Stands in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * What tracks are chosen by: the preferred audio and text languages, and the largest video size and bit rate.
 */
public final class DefaultTrackSelector$Parameters implements Parcelable {
    public static final Parcelable.Creator<DefaultTrackSelector$Parameters> CREATOR = new PCreatorEBaseShape129S0000000_129(6);

    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoBitrate;

    public DefaultTrackSelector$Parameters(String preferredAudioLanguage, String preferredTextLanguage, int maxVideoWidth, int maxVideoHeight, int maxVideoBitrate) {
        this.preferredAudioLanguage = preferredAudioLanguage;
        this.preferredTextLanguage = preferredTextLanguage;
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public DefaultTrackSelector$Parameters(Parcel parcel) {
        this(parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(preferredAudioLanguage);
        parcel.writeString(preferredTextLanguage);
        parcel.writeInt(maxVideoWidth);
        parcel.writeInt(maxVideoHeight);
        parcel.writeInt(maxVideoBitrate);
    }
}
