package com.facebook.redex;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A player time range crosses a parcel through its creator unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class PCreatorEBaseShapeHeroStatsTest {
    @Test
    public void timeRangeRoundTripsThroughParcel() {
        Parcel parcel = Parcel.obtain();
        new ParcelableTimeRange(1500L, 4200L).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        ParcelableTimeRange range = (ParcelableTimeRange) ParcelableTimeRange.CREATOR.createFromParcel(parcel);

        assertEquals(1500L, range.startTime);
        assertEquals(4200L, range.endTime);
        parcel.recycle();
    }
}
