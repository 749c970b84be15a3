/*
 * Holds an immutable pair of start and end times and writes it to a Parcel as two longs, start
 * first, so whatever reads it back must consume them in that order.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShapeHeroStats;

public final class ParcelableTimeRange
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new PCreatorEBaseShapeHeroStats(7);
  public final long startTime;
  public final long endTime;
  
  public ParcelableTimeRange(long startTime, long endTime)
  {
    this.startTime = startTime;
    this.endTime = endTime;
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.startTime);
    parcel.writeLong(this.endTime);
  }
}
