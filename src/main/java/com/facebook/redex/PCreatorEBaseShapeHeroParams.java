package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;
import com.facebook.video.heroplayer.ipc.VideoPlayContextualSetting;

/**
 * Shared creator of the player's parcelable parameters, selected by creatorIndex: 0 spatial audio
 * focus, 1 contextual setting of a play request.
 */
public class PCreatorEBaseShapeHeroParams extends PCreatorEmptyBase implements Parcelable.Creator {

    public final int creatorIndex;

    public PCreatorEBaseShapeHeroParams(int index) {
        this.creatorIndex = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.creatorIndex) {
            case 0:
                return new SpatialAudioFocusParams(parcel);
            case 1:
                return new VideoPlayContextualSetting(parcel);
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.creatorIndex) {
            case 0:
                return new SpatialAudioFocusParams[size];
            case 1:
                return new VideoPlayContextualSetting[size];
            default:
                return new Object[size];
        }
    }
}
