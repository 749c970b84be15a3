/*
 * Describes one media format reported by the player service as nineteen immutable values that
 * cross processes in a fixed order. The all-arguments constructor copies each value unchanged, so
 * a -1 for an unknown width, height or bit rate passes straight through. Callers must check for it
 * before doing arithmetic: a -1 by -1 size would multiply to a pixel count of 1.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * A media format as the player service reports it: id, MIME type, size, frame rate, bit rate,
 * audio channels and sample rate, codecs and language, and the server's labels for it (quality
 * label, playback MOS and its confidence, HVQ orientation, cellular avoidance, default and
 * protected flags). Unknown numbers are -1.
 */
public final class ParcelableFormat implements Parcelable {
    public static final Parcelable.Creator<ParcelableFormat> CREATOR = new PCreatorEBaseShape121S0000000_121(5);

    public final String id;
    public final String mimeType;
    public final int width;
    public final int height;
    /**
     * frameRate is the only float, written with writeFloat between height and bitrate.
     */
    public final float frameRate;
    public final int bitrate;
    public final int channelCount;
    public final int sampleRate;
    public final String codecs;
    public final String language;
    public final String fbQualityLabel;
    /**
     * Both MOS values are kept as strings exactly as received, so they must be parsed before any
     * numeric comparison, and either may be null.
     */
    public final String fbPlaybackResolutionMos;
    public final String fbPlaybackResolutionMosConfidence;
    public final boolean fbIsHvqLandscape;
    public final boolean fbIsHvqPortrait;
    /**
     * The two cellular flags are separate, one for views that were not intended and one for views
     * that were, so a format can be avoided for one kind of view and not the other.
     */
    public final boolean fbAvoidOnCellularForUnintentionalView;
    public final boolean fbAvoidOnCellularForIntentionalView;
    public final boolean fbIsDefaultFormat;
    public final boolean fbIsProtectedContent;

    public ParcelableFormat(String id, String mimeType, int width, int height, float frameRate, int bitrate,
            int channelCount, int sampleRate, String codecs, String language, String fbQualityLabel,
            String fbPlaybackResolutionMos, String fbPlaybackResolutionMosConfidence, boolean fbIsHvqLandscape,
            boolean fbIsHvqPortrait, boolean fbAvoidOnCellularForUnintentionalView,
            boolean fbAvoidOnCellularForIntentionalView, boolean fbIsDefaultFormat, boolean fbIsProtectedContent) {
        // No value is checked; a width of 0 or a null MIME type is stored as given.
        this.id = id;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.codecs = codecs;
        this.language = language;
        this.fbQualityLabel = fbQualityLabel;
        this.fbPlaybackResolutionMos = fbPlaybackResolutionMos;
        this.fbPlaybackResolutionMosConfidence = fbPlaybackResolutionMosConfidence;
        this.fbIsHvqLandscape = fbIsHvqLandscape;
        this.fbIsHvqPortrait = fbIsHvqPortrait;
        this.fbAvoidOnCellularForUnintentionalView = fbAvoidOnCellularForUnintentionalView;
        this.fbAvoidOnCellularForIntentionalView = fbAvoidOnCellularForIntentionalView;
        this.fbIsDefaultFormat = fbIsDefaultFormat;
        this.fbIsProtectedContent = fbIsProtectedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order the shared creator reads back: two strings, two ints, a float, three ints, five strings, six flags. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(mimeType);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeFloat(frameRate);
        parcel.writeInt(bitrate);
        parcel.writeInt(channelCount);
        parcel.writeInt(sampleRate);
        parcel.writeString(codecs);
        parcel.writeString(language);
        parcel.writeString(fbQualityLabel);
        parcel.writeString(fbPlaybackResolutionMos);
        parcel.writeString(fbPlaybackResolutionMosConfidence);
        // Each of the six flags takes a whole int, 1 or 0. Reading them back in a different order
        // swaps their meanings silently rather than failing.
        parcel.writeInt(fbIsHvqLandscape ? 1 : 0);
        parcel.writeInt(fbIsHvqPortrait ? 1 : 0);
        parcel.writeInt(fbAvoidOnCellularForUnintentionalView ? 1 : 0);
        parcel.writeInt(fbAvoidOnCellularForIntentionalView ? 1 : 0);
        parcel.writeInt(fbIsDefaultFormat ? 1 : 0);
        parcel.writeInt(fbIsProtectedContent ? 1 : 0);
    }
}
