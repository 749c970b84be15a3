/*
 * One Parcelable.Creator handles ten types, selected by the index set at construction. Indices 0
 * to 3 are zero protocol result types. Indices 4 to 9 are ExoPlayer media types such as Format,
 * DRM init data and metadata entries. Both methods switch on the same index, and each type reads
 * itself through its Parcel constructor.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.zero.protocol.results.FetchZeroInterstitialEligibilityResult;
import com.facebook.zero.protocol.results.FetchZeroOptinContentRequestResult;
import com.facebook.zero.protocol.results.ZeroOptinResult;
import com.facebook.zero.protocol.results.ZeroOptoutResult;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmInitData$SchemeData;
import com.google.android.exoplayer2.extractor.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

public class PCreatorEBaseShape128S0000000_128 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Selects the type for both switches. It is immutable, and only 0 to 9 are mapped.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape128S0000000_128(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The parcel goes straight to each type's constructor, which reads from the parcel's
        // current position.
        switch (this.creatorIndex) {
        case 0:
            return new FetchZeroInterstitialEligibilityResult(parcel);
            
        case 1:
            return new FetchZeroOptinContentRequestResult(parcel);
            
        case 2:
            return new ZeroOptinResult(parcel);
            
        case 3:
            return new ZeroOptoutResult(parcel);
            
        case 4:
            return new Format(parcel);
            
        case 5:
            return new DrmInitData(parcel);
            
        case 6:
            // The target is the nested SchemeData class of DrmInitData, and case 6 of newArray
            // allocates that same nested type.
            return new DrmInitData$SchemeData(parcel);
            
        case 7:
            return new MdtaMetadataEntry(parcel);
            
        case 8:
            return new Metadata(parcel);
            
        case 9:
            return new EventMessage(parcel);
            
        // An index outside 0 to 9 consumes nothing and yields null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Uses the same index mapping as createFromParcel. Index 8 with size 3, for example, gives
        // a Metadata array of length 3.
        switch (this.creatorIndex) {
        case 0:
            return new FetchZeroInterstitialEligibilityResult[size];
            
        case 1:
            return new FetchZeroOptinContentRequestResult[size];
            
        case 2:
            return new ZeroOptinResult[size];
            
        case 3:
            return new ZeroOptoutResult[size];
            
        case 4:
            return new Format[size];
            
        case 5:
            return new DrmInitData[size];
            
        case 6:
            return new DrmInitData$SchemeData[size];
            
        case 7:
            return new MdtaMetadataEntry[size];
            
        case 8:
            return new Metadata[size];
            
        case 9:
            return new EventMessage[size];
            
        // For an unknown index the size is ignored and an empty Object array is returned.
        default:
            return new Object[0];
        }
    }
}
