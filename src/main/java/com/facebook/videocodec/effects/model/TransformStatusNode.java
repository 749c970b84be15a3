/*
 * Holds one animation point of a motion effect (x, y, scale and rotation) and parcels it as four
 * floats in that fixed order.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.TransformStatusNodeBuilder;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * Where a motion effect puts the content at one point of its animation: offset x and y (in clip
 * space), scale and rotation (degrees).
 */
public final class TransformStatusNode implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(0);

    public final float x;
    public final float y;
    public final float scale;
    public final float rotation;

    public TransformStatusNode(TransformStatusNodeBuilder builder) {
        this.x = builder.x;
        this.y = builder.y;
        this.scale = builder.scale;
        this.rotation = builder.rotation;
    }

    public TransformStatusNode(Parcel parcel) {
        // The order must match writeToParcel exactly. A node at offset 0.5, -0.25 with scale 2 and
        // rotation 90 is written as those four floats, and reading them in a different order
        // would, for instance, turn the scale of 2 into a y offset.
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.scale = parcel.readFloat();
        this.rotation = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(scale);
        parcel.writeFloat(rotation);
    }
}
