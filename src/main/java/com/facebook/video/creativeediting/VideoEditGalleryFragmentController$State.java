/*
 * Parcelable snapshot of the edit gallery's edits and mute flag. The nested editing data is
 * written as a parcelable, so reading it back needs that class's loader.
 */
package com.facebook.video.creativeediting;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;
import com.facebook.video.creativeediting.model.VideoCreativeEditingData;

/**
 * The video edit gallery's state kept across a restart: the edits made and whether the video
 * plays muted.
 */
public final class VideoEditGalleryFragmentController$State implements Parcelable {
    public static final Parcelable.Creator<VideoEditGalleryFragmentController$State> CREATOR =
            new PCreatorEBaseShape120S0000000_120(2);

    public final VideoCreativeEditingData editingData;
    public final boolean isMuted;

    public VideoEditGalleryFragmentController$State(VideoCreativeEditingData editingData, boolean isMuted) {
        this.editingData = editingData;
        this.isMuted = isMuted;
    }

    public VideoEditGalleryFragmentController$State(Parcel parcel) {
        // The loader of VideoCreativeEditingData is passed so the nested object can be resolved
        // from the parcel. A null edit object that was written reads back as null.
        this((VideoCreativeEditingData) parcel.readParcelable(VideoCreativeEditingData.class.getClassLoader()),
                parcel.readInt() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(editingData, flags);
        // The mute flag comes after the nested parcelable, and the reader expects that order; 1
        // means muted.
        parcel.writeInt(isMuted ? 1 : 0);
    }
}
