package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media format as the player service reports it: id, MIME type and codecs, bit rate and size,
 * and the server's labels for it (quality label, playback MOS and its confidence, HVQ
 * orientation, cellular avoidance, default and protected flags).
 */
public final class ParcelableFormat implements Parcelable {
    public static final Parcelable.Creator<ParcelableFormat> CREATOR = new Parcelable.Creator<ParcelableFormat>() {
        @Override
        public ParcelableFormat createFromParcel(Parcel parcel) {
            return new ParcelableFormat(parcel);
        }

        @Override
        public ParcelableFormat[] newArray(int size) {
            return new ParcelableFormat[size];
        }
    };

    public final String id;
    public final String mimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public String fbQualityLabel;
    public String fbPlaybackResolutionMos;
    public String fbPlaybackResolutionMosConfidence;
    public boolean fbIsHvqLandscape;
    public boolean fbIsHvqPortrait;
    public boolean fbAvoidOnCellularForUnintentionalView;
    public boolean fbAvoidOnCellularForIntentionalView;
    public boolean fbIsDefaultFormat;
    public boolean fbIsProtectedContent;

    public ParcelableFormat(String id, String mimeType, String codecs, int bitrate, int width, int height) {
        this.id = id;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    private ParcelableFormat(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readInt());
        this.fbQualityLabel = parcel.readString();
        this.fbPlaybackResolutionMos = parcel.readString();
        this.fbPlaybackResolutionMosConfidence = parcel.readString();
        boolean[] flags = new boolean[6];
        parcel.readBooleanArray(flags);
        this.fbIsHvqLandscape = flags[0];
        this.fbIsHvqPortrait = flags[1];
        this.fbAvoidOnCellularForUnintentionalView = flags[2];
        this.fbAvoidOnCellularForIntentionalView = flags[3];
        this.fbIsDefaultFormat = flags[4];
        this.fbIsProtectedContent = flags[5];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(mimeType);
        parcel.writeString(codecs);
        parcel.writeInt(bitrate);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(fbQualityLabel);
        parcel.writeString(fbPlaybackResolutionMos);
        parcel.writeString(fbPlaybackResolutionMosConfidence);
        parcel.writeBooleanArray(new boolean[]{fbIsHvqLandscape, fbIsHvqPortrait, fbAvoidOnCellularForUnintentionalView,
                fbAvoidOnCellularForIntentionalView, fbIsDefaultFormat, fbIsProtectedContent});
    }
}
