/*
 * Gives the codec's spherical metadata its own Parcel creator in this package. All fields and
 * parceling come unchanged from the superclass.
 */
package com.facebook.videolite.transcoder.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * How a 360 video being transcoded is laid out: its projection and stereo mode, as the codec's
 * metadata holds them.
 */
public final class SphericalMetadata extends com.facebook.videocodec.base.SphericalMetadata {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(5);

    /**
     * Reading is left entirely to the superclass constructor.
     */
    public SphericalMetadata(Parcel parcel) {
        super(parcel);
    }
}
