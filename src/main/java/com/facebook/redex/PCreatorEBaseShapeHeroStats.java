/*
 * Merged Parcelable.Creator for several player IPC stats types. The index given at construction
 * picks which type createFromParcel rebuilds and which typed array newArray returns. The two
 * methods share the same index cases, so a new type needs a case in both.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.heroplayer.ipc.ParcelableTigonStats;
import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;
import com.facebook.video.heroplayer.ipc.ParcelableXProcessTrafficShapingCommunication;

/**
 * Shared creator of the player's parcelable stats, selected by creatorIndex: 6 tigon stats,
 * 7 time range, 8 traffic shaping message.
 */
public class PCreatorEBaseShapeHeroStats extends PCreatorEmptyBase implements Parcelable.Creator {

    /**
     * Public and final: set once and read on every create call, so one instance serves a single
     * type.
     */
    public final int creatorIndex;

    public PCreatorEBaseShapeHeroStats(int index) {
        this.creatorIndex = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.creatorIndex) {
            case 6:
                return new ParcelableTigonStats(parcel);
            case 7:
                // Written as startTime then endTime.
                long startTime = parcel.readLong();
                // Parcel reads consume in order, so startTime has to be read before endTime;
                // swapping the reads would exchange the bounds.
                return new ParcelableTimeRange(startTime, parcel.readLong());
            case 8:
                return new ParcelableXProcessTrafficShapingCommunication(parcel);
            // Out-of-range index yields null.
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.creatorIndex) {
            case 6:
                return new ParcelableTigonStats[size];
            case 7:
                return new ParcelableTimeRange[size];
            case 8:
                return new ParcelableXProcessTrafficShapingCommunication[size];
            default:
                // Unknown indexes get an untyped Object array, matching the null from
                // createFromParcel instead of throwing.
                return new Object[size];
        }
    }
}
