// Stands in for com.google.android.exoplayer2.video.ColorInfo (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape129S0000000_129;

/**
 * The colour of a video stream: colour space, range and transfer, and its HDR static info (null for none).
 */
public final class ColorInfo implements Parcelable {
    public static final Parcelable.Creator<ColorInfo> CREATOR = new PCreatorEBaseShape129S0000000_129(8);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public ColorInfo(Parcel parcel) {
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(colorSpace);
        parcel.writeInt(colorRange);
        parcel.writeInt(colorTransfer);
        parcel.writeByteArray(hdrStaticInfo);
    }
}
