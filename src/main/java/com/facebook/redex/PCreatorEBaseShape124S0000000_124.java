/*
 * One Parcelable.Creator serves ten types from video effects, transcoding, trimming, data messages
 * and a flow data model, selected by the index set at construction. Both methods switch on that
 * index with the same mapping, and each type restores itself through its Parcel constructor.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.videocodec.effects.model.TransformStatusNode;
import com.facebook.videocodec.effects.persistence.common.PersistedGLRenderer;
import com.facebook.videocodec.policy.VideoTranscodeProfileLevelParams;
import com.facebook.videocodec.transcoder.TranscodeOperation;
import com.facebook.videocodec.trimming.VideoTrimmingFilmStripView$SavedState;
import com.facebook.videolite.transcoder.base.SphericalMetadata;
import com.facebook.webrtc.models.FbWebrtcDataMessage;
import com.facebook.webrtc.models.FbWebrtcDataMessageBody;
import com.facebook.webrtc.models.FbWebrtcDataMessageHeader;
import com.facebook.wem.ui.PPSSFlowDataModel;

public class PCreatorEBaseShape124S0000000_124 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Determines the type for both methods. It is fixed at construction and valid from 0 to 9.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape124S0000000_124(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case passes the parcel, positioned at the object's data, to the type's own
        // constructor.
        switch (this.creatorIndex) {
        case 0:
            return new TransformStatusNode(parcel);
            
        case 1:
            return new PersistedGLRenderer(parcel);
            
        case 2:
            return new VideoTranscodeProfileLevelParams(parcel);
            
        case 3:
            return new TranscodeOperation(parcel);
            
        case 4:
            return new VideoTrimmingFilmStripView$SavedState(parcel);
            
        case 5:
            // This SphericalMetadata is the one imported from the transcoder base package.
            // newArray's case 5 allocates that same type.
            return new SphericalMetadata(parcel);
            
        case 6:
            return new FbWebrtcDataMessage(parcel);
            
        case 7:
            return new FbWebrtcDataMessageBody(parcel);
            
        case 8:
            return new FbWebrtcDataMessageHeader(parcel);
            
        case 9:
            return new PPSSFlowDataModel(parcel);
            
        // An index outside 0 to 9 reads nothing and returns null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Allocates arrays of the same type chosen in createFromParcel. Index 6 with size 2, for
        // example, gives an FbWebrtcDataMessage array of length 2.
        switch (this.creatorIndex) {
        case 0:
            return new TransformStatusNode[size];
            
        case 1:
            return new PersistedGLRenderer[size];
            
        case 2:
            return new VideoTranscodeProfileLevelParams[size];
            
        case 3:
            return new TranscodeOperation[size];
            
        case 4:
            return new VideoTrimmingFilmStripView$SavedState[size];
            
        case 5:
            return new SphericalMetadata[size];
            
        case 6:
            return new FbWebrtcDataMessage[size];
            
        case 7:
            return new FbWebrtcDataMessageBody[size];
            
        case 8:
            return new FbWebrtcDataMessageHeader[size];
            
        case 9:
            return new PPSSFlowDataModel[size];
            
        // For an unknown index the size is ignored and a zero-length Object array is returned.
        default:
            return new Object[0];
        }
    }
}
