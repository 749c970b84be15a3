/*
 * Holds one motion step's duration and easing curve and parcels them as a long followed by a
 * count-prefixed list of floats.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.TransformFunctionBuilder;

import com.google.common.collect.ImmutableList;

/**
 * One step of a motion effect: how long it takes (in the effect's time unit) and the cubic Bezier
 * easing curve (x1, y1, x2, y2) it moves along.
 */
public final class TransformFunction implements Parcelable {
    public final long duration;
    public final ImmutableList bezierCurve;

    public TransformFunction(TransformFunctionBuilder builder) {
        this.duration = builder.duration;
        this.bezierCurve = builder.bezierCurve;
    }

    public TransformFunction(Parcel parcel) {
        this.duration = parcel.readLong();
        ImmutableList.Builder<Float> curve = ImmutableList.builder();
        // A curve of four points is read as the int 4 followed by four floats; a count of 0 or
        // less gives an empty curve.
        for (int i = parcel.readInt(); i > 0; i--) {
            curve.add(parcel.readFloat());
        }
        this.bezierCurve = curve.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(duration);
        parcel.writeInt(bezierCurve.size());
        for (Object value : bezierCurve) {
            // Each element is unboxed as a Float, so a null entry throws NullPointerException and
            // any other type throws ClassCastException.
            parcel.writeFloat((Float) value);
        }
    }
}
