/*
 * Pairs an ABR contextual setting with an int level and a flag that tells whether a setting was
 * actually supplied. The no-argument constructor gives a fresh default setting, level 0 and the
 * flag false. The two-argument constructor sets the flag true. On a Parcel the setting comes
 * first, then the level, then the flag as an int.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShapeHeroParams;

public final class VideoPlayContextualSetting
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new PCreatorEBaseShapeHeroParams(1);
  public AbrContextualSetting contextualSetting;
  public final boolean hasSetting;
  public int level;
  
  public VideoPlayContextualSetting()
  {
    this.contextualSetting = new AbrContextualSetting();
    this.hasSetting = false;
  }
  
  public VideoPlayContextualSetting(Parcel parcel)
  {
    // The setting is read through its own CREATOR, so this must consume exactly what its
    // writeToParcel emits, or the level and flag that follow are misread.
    this.contextualSetting = ((AbrContextualSetting)AbrContextualSetting.CREATOR.createFromParcel(parcel));
    this.level = parcel.readInt();
    // Only 1 reads as true, matching the 1 or 0 that writeToParcel emits.
    this.hasSetting = parcel.readInt() == 1;
  }
  
  public VideoPlayContextualSetting(AbrContextualSetting contextualSetting, int level)
  {
    this.contextualSetting = contextualSetting;
    this.level = level;
    this.hasSetting = true;
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    this.contextualSetting.writeToParcel(parcel, flags);
    parcel.writeInt(this.level);
    parcel.writeInt(this.hasSetting ? 1 : 0);
  }
}
