/*
 * One Parcelable.Creator serves ten video-related types, and the index fixed at construction picks
 * which one. createFromParcel and newArray switch on that same index, so index 3 both builds an
 * AudioLoggingParams from a parcel and allocates AudioLoggingParams arrays. Each type reads its
 * own fields through its Parcel constructor.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.analytics.VideoPlayerInfo;
import com.facebook.video.backgroundplay.control.model.ControlInitData;
import com.facebook.video.creativeediting.VideoEditGalleryFragmentController$State;
import com.facebook.video.creativeediting.analytics.AudioLoggingParams;
import com.facebook.video.creativeediting.analytics.TrimmerLoggingParams;
import com.facebook.video.creativeediting.model.VideoCreativeEditingData;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.AbrContextualSetting;
import com.facebook.video.heroplayer.ipc.DeviceOrientationFrame;

public class PCreatorEBaseShape120S0000000_120 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Chooses the target type for both methods. Valid values run from 0 to 9, and the value cannot
     * change after construction.
     */
    public final int creatorIndex;
    
    
    /**
     * Any int is accepted here. An out-of-range index is only noticed later, when a method falls
     * through to its default case.
     */
    public PCreatorEBaseShape120S0000000_120(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case hands the whole parcel to that type's constructor, which reads from the
        // parcel's current position onward.
        switch (this.creatorIndex) {
        case 0:
            return new VideoPlayerInfo(parcel);
            
        case 1:
            return new ControlInitData(parcel);
            
        case 2:
            return new VideoEditGalleryFragmentController$State(parcel);
            
        case 3:
            return new AudioLoggingParams(parcel);
            
        case 4:
            return new TrimmerLoggingParams(parcel);
            
        case 5:
            return new VideoCreativeEditingData(parcel);
            
        case 6:
            return new VideoDataSource(parcel);
            
        case 7:
            return new VideoPlayerParams(parcel);
            
        case 8:
            return new AbrContextualSetting(parcel);
            
        case 9:
            return new DeviceOrientationFrame(parcel);
            
        // An index outside 0 to 9 reads nothing from the parcel and returns null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the exact element type. For example, index 7 with size 4 yields a
        // VideoPlayerParams array of length 4.
        switch (this.creatorIndex) {
        case 0:
            return new VideoPlayerInfo[size];
            
        case 1:
            return new ControlInitData[size];
            
        case 2:
            return new VideoEditGalleryFragmentController$State[size];
            
        case 3:
            return new AudioLoggingParams[size];
            
        case 4:
            return new TrimmerLoggingParams[size];
            
        case 5:
            return new VideoCreativeEditingData[size];
            
        case 6:
            return new VideoDataSource[size];
            
        case 7:
            return new VideoPlayerParams[size];
            
        case 8:
            return new AbrContextualSetting[size];
            
        case 9:
            return new DeviceOrientationFrame[size];
            
        // For an unknown index the requested size is ignored and a zero-length Object array comes
        // back.
        default:
            return new Object[0];
        }
    }
}
