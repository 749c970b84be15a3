/*
 * Carries the source and output paths of one transcode through a Parcel as two strings, always in
 * the same order, source first.
 */
package com.facebook.videocodec.transcoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * One transcode to run: the source video's path and the path to write the output to.
 */
public final class TranscodeOperation implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(3);

    public final String sourcePath;
    public final String outputPath;

    /**
     * Reads in writeToParcel's order. Swapping either side would silently swap the two paths,
     * since both are plain strings.
     */
    public TranscodeOperation(Parcel parcel) {
        this.sourcePath = parcel.readString();
        this.outputPath = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sourcePath);
        parcel.writeString(outputPath);
    }
}
