/*
 * Holds a motion effect's steps and status nodes and parcels them as two count-prefixed lists,
 * each element written by its own class. The layout is an int n, then n TransformFunction records,
 * then an int m, then m TransformStatusNode records; for two steps and three nodes that is 2, two
 * functions, 3, three nodes.
 */
package com.facebook.videocodec.effects.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.MotionEffectGLConfigBuilder;

import com.google.common.collect.ImmutableList;

/**
 * A motion effect: its steps (transform functions) and the content's place before and after each
 * (one more status node than functions).
 */
public final class MotionEffectGLConfig implements Parcelable {
    public final ImmutableList transformFunctions;
    public final ImmutableList transformStatusNodes;

    public MotionEffectGLConfig(MotionEffectGLConfigBuilder builder) {
        // The builder's lists are taken as given, and the two counts are not checked against each
        // other.
        this.transformFunctions = builder.transformFunctions;
        this.transformStatusNodes = builder.transformStatusNodes;
    }

    public MotionEffectGLConfig(Parcel parcel) {
        ImmutableList.Builder<TransformFunction> functions = ImmutableList.builder();
        // The loop runs while i > 0, so a count of 0, or any negative count, gives an empty list
        // and reads nothing more.
        for (int i = parcel.readInt(); i > 0; i--) {
            functions.add(new TransformFunction(parcel));
        }
        ImmutableList.Builder<TransformStatusNode> nodes = ImmutableList.builder();
        for (int i = parcel.readInt(); i > 0; i--) {
            nodes.add(new TransformStatusNode(parcel));
        }
        this.transformFunctions = functions.build();
        this.transformStatusNodes = nodes.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(transformFunctions.size());
        // Each element is cast on write, so a list holding any other type throws
        // ClassCastException here.
        for (Object function : transformFunctions) {
            ((TransformFunction) function).writeToParcel(parcel, flags);
        }
        parcel.writeInt(transformStatusNodes.size());
        for (Object node : transformStatusNodes) {
            ((TransformStatusNode) node).writeToParcel(parcel, flags);
        }
    }
}
