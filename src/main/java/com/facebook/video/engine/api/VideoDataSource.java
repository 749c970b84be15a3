/*
 * Parcelable pointer to a video's bytes. The URI is written as a nested parcelable and the stream
 * type as its enum constant name.
 */
package com.facebook.video.engine.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.StreamType;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * Where a video's bytes come from: its URI ({@link #A03}, null when not known) and whether it is
 * streamed or played from the device ({@link #A04}).
 */
public final class VideoDataSource implements Parcelable {
    public static final Parcelable.Creator<VideoDataSource> CREATOR = new PCreatorEBaseShape120S0000000_120(6);

    public final Uri A03;
    public final StreamType A04;

    public VideoDataSource(Uri uri, StreamType streamType) {
        this.A03 = uri;
        this.A04 = streamType;
    }

    public VideoDataSource(Parcel parcel) {
        // The type is restored by name, so writer and reader must share the same StreamType
        // constants; valueOf throws on a name it does not know.
        this((Uri) parcel.readParcelable(Uri.class.getClassLoader()), StreamType.valueOf(parcel.readString()));
    }

    /** A source is valid when its URI is known. */
    public boolean isValid() {
        return A03 != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(A03, flags);
        // name() throws when A04 is null, so a source must have a stream type before it is
        // parceled.
        parcel.writeString(A04.name());
    }
}
