/*
 * One Parcelable.Creator covers ten player IPC types, selected by the index given at construction.
 * createFromParcel and newArray use the same index mapping, so the objects built and the arrays
 * allocated share one element type. Most types read themselves from the parcel. ParcelableFormat
 * and ParcelableTimeRange are instead rebuilt field by field right here.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.heroplayer.ipc.DynamicPlayerSettings;
import com.facebook.video.heroplayer.ipc.HeroScrollSetting;
import com.facebook.video.heroplayer.ipc.HttpTransferEndEvent;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableCue;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ParcelableTigonStats;
import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;
import com.facebook.video.heroplayer.ipc.ParcelableXProcessTrafficShapingCommunication;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

public class PCreatorEBaseShape121S0000000_121 extends PCreatorEmptyBase implements Parcelable.Creator {
    
    
    /**
     * Selects the type for both switches. It is fixed at construction and meaningful only from 0
     * to 9.
     */
    public final int creatorIndex;
    
    
    public PCreatorEBaseShape121S0000000_121(int index) {
        super();
        this.creatorIndex = index;
    }
    
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The parcel is consumed from its current position, so callers must position it at the
        // start of this object's data.
        switch (this.creatorIndex) {
        case 0:
            return new DynamicPlayerSettings(parcel);
            
        case 1:
            return new HeroScrollSetting(parcel);
            
        case 2:
            return new HttpTransferEndEvent(parcel);
            
        case 3:
            return new LiveState(parcel);
            
        case 4:
            return new ParcelableCue(parcel);
            
        // The fields are read here in a fixed order: two strings, two ints, a float, three ints,
        // five strings, then six flags. This order must match the order the format was written in,
        // since Java evaluates arguments left to right. Each flag is an int where only 1 means
        // true, so both 0 and 2 give false.
        case 5:
            return new ParcelableFormat(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1);
            
        case 6:
            return new ParcelableTigonStats(parcel);
            
        // The first long read becomes the first constructor argument. Writing the two values in
        // the other order would swap them on the way back in.
        case 7:
            return new ParcelableTimeRange(parcel.readLong(), parcel.readLong());
            
        case 8:
            return new ParcelableXProcessTrafficShapingCommunication(parcel);
            
        case 9:
            return new ServicePlayerState(parcel);
            
        // Any index outside 0 to 9 reads nothing and returns null.
        default:
            return null;
        }
    }
    
    
    @Override
    public final Object[] newArray(int size) {
        // Uses the same index as createFromParcel. Index 5 with size 3, for example, gives a
        // ParcelableFormat array of length 3.
        switch (this.creatorIndex) {
        case 0:
            return new DynamicPlayerSettings[size];
            
        case 1:
            return new HeroScrollSetting[size];
            
        case 2:
            return new HttpTransferEndEvent[size];
            
        case 3:
            return new LiveState[size];
            
        case 4:
            return new ParcelableCue[size];
            
        case 5:
            return new ParcelableFormat[size];
            
        case 6:
            return new ParcelableTigonStats[size];
            
        case 7:
            return new ParcelableTimeRange[size];
            
        case 8:
            return new ParcelableXProcessTrafficShapingCommunication[size];
            
        case 9:
            return new ServicePlayerState[size];
            
        // For an unknown index the size is ignored and an empty Object array is returned.
        default:
            return new Object[0];
        }
    }
}
