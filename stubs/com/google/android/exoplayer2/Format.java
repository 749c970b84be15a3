// Stands in for com.google.android.exoplayer2.Format (ExoPlayer): the app's build renamed its members (A0P, A04, A01...), so the served ExoPlayer's Format does not fit the calls.
package com.google.android.exoplayer2;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape128S0000000_128;

/**
 * One media format of a track: its id, MIME types, bit rate and, for video, size and frame rate.
 * -1 marks a value that is not known.
 */
public final class Format implements Parcelable {
    public static final Parcelable.Creator<Format> CREATOR = new PCreatorEBaseShape128S0000000_128(4);

    /** The format's id. */
    public final String A0P;
    public final String containerMimeType;
    public final String sampleMimeType;
    /** Average bit rate, bits per second. */
    public final int A04;
    public final int width;
    /** Height in pixels. */
    public final int A0O;
    public final float frameRate;

    private Format(String id, String containerMimeType, String sampleMimeType, int bitrate, int width, int height,
            float frameRate) {
        this.A0P = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.A04 = bitrate;
        this.width = width;
        this.A0O = height;
        this.frameRate = frameRate;
    }

    public Format(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readFloat());
    }

    /**
     * A video format. The codec strings, initialization data, rotation, pixel ratio, projection,
     * stereo mode, colour and DRM data describe decoding, which no player here does; they are not kept.
     */
    public static Format A01(String id, String containerMimeType, String sampleMimeType, int bitrate, int maxInputSize,
            int width, int height, float frameRate, Object initializationData, int rotationDegrees,
            float pixelWidthHeightRatio, byte[] projectionData, int stereoMode, Object colorInfo, Object drmInitData) {
        return new Format(id, containerMimeType, sampleMimeType, bitrate, width, height, frameRate);
    }

    @Override
    public String toString() {
        return "Format(" + A0P + ", " + containerMimeType + ", " + sampleMimeType + ", " + A04 + ", " + width + "x" + A0O
                + ", " + frameRate + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the seven kept fields are written, in the order the Parcel constructor reads them;
        // ExoPlayer's Format parcels many more, so the two layouts do not match.
        parcel.writeString(A0P);
        parcel.writeString(containerMimeType);
        parcel.writeString(sampleMimeType);
        parcel.writeInt(A04);
        parcel.writeInt(width);
        parcel.writeInt(A0O);
        parcel.writeFloat(frameRate);
    }
}
