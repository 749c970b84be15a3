/*
 * Stores an effect renderer's type and its JSON config so the renderer can be restored; both are
 * parceled as strings.
 */
package com.facebook.videocodec.effects.persistence.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape124S0000000_124;

/**
 * An effect renderer kept across a restart: its kind and its config as JSON.
 */
public final class PersistedGLRenderer implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShape124S0000000_124(1);

    public final String rendererType;
    public final String configJson;

    public PersistedGLRenderer(Parcel parcel) {
        // The type is read before the JSON, matching writeToParcel, and the JSON is kept as text
        // and not parsed here.
        this.rendererType = parcel.readString();
        this.configJson = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(rendererType);
        parcel.writeString(configJson);
    }
}
