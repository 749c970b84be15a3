/*
 * One Parcelable.Creator serves ten video types, and the index set at construction picks which
 * one. Most cases delegate to the type's Parcel constructor. Two cases read an enum constant by
 * name and fall back to UNKNOWN. The WatchTab case returns its DEFAULT without reading anything.
 * newArray follows the same index mapping, so arrays match the element type createFromParcel
 * produces.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;
import com.facebook.video.heroplayer.ipc.VideoPlayContextualSetting;
import com.facebook.video.heroplayer.ipc.VideoPlayRequest;
import com.facebook.video.heroplayer.ipc.VideoPrefetchRequest;
import com.facebook.video.heroplayer.ipc.VideoProtocolProps;
import com.facebook.video.heroplayer.ipc.VideoSource;
import com.facebook.video.polls.vodremix.previews.api.PollPreviewsData;
import com.facebook.video.videohome.tab.WatchTab;
import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViewerCountCategory;
import com.facebook.video.videostreaming.protocol.CommercialBreakBroadcasterViolationType;

public class PCreatorEBaseShape122S0000000_122 extends PCreatorEmptyBase implements Parcelable.Creator {

  /**
   * Fixes which type both methods handle. Only 0 to 9 map to a type.
   */
  public final int creatorIndex;


  public PCreatorEBaseShape122S0000000_122(int index) {
    super();
    this.creatorIndex = index;
  }


  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Holds the constant name read by the two enum cases. The other cases never touch it.
    String readString = null;
    switch (this.creatorIndex) {
      case 0:
        return new SpatialAudioFocusParams(parcel);

      case 1:
        return new VideoPlayContextualSetting(parcel);

      case 2:
        return new VideoPlayRequest(parcel);

      case 3:
        return new VideoPrefetchRequest(parcel);

      case 4:
        return new VideoProtocolProps(parcel);

      case 5:
        return new VideoSource(parcel);

      case 6:
        return new PollPreviewsData(parcel);

      case 7:
        // Reads nothing from the parcel and always returns the same DEFAULT instance, so any data
        // written for this entry stays unread in the parcel.
        return WatchTab.DEFAULT;

      case 8:
        // The enum travels as its constant name. A name that matches no constant makes valueOf
        // throw IllegalArgumentException, which the catch below maps to UNKNOWN.
        readString = parcel.readString();
        try {
          return CommercialBreakBroadcasterViewerCountCategory.valueOf(
              readString);
        } catch (IllegalArgumentException e) {
          return CommercialBreakBroadcasterViewerCountCategory.UNKNOWN;
        }

      case 9:
        // Same by-name lookup as case 8. An unrecognized violation type name becomes UNKNOWN
        // instead of an error.
        readString = parcel.readString();
        try {
          return CommercialBreakBroadcasterViolationType.valueOf(readString);
        } catch (IllegalArgumentException e) {
          return CommercialBreakBroadcasterViolationType.UNKNOWN;
        }

      // An index outside 0 to 9 consumes nothing and yields null.
      default:
        return null;
    }
  }


  @Override
  public final Object[] newArray(int size) {
    // Returns typed arrays for the same index mapping. Index 8 with size 2 gives a
    // CommercialBreakBroadcasterViewerCountCategory array of length 2.
    switch (this.creatorIndex) {
      case 0:
        return new SpatialAudioFocusParams[size];

      case 1:
        return new VideoPlayContextualSetting[size];

      case 2:
        return new VideoPlayRequest[size];

      case 3:
        return new VideoPrefetchRequest[size];

      case 4:
        return new VideoProtocolProps[size];

      case 5:
        return new VideoSource[size];

      case 6:
        return new PollPreviewsData[size];

      case 7:
        return new WatchTab[size];

      case 8:
        return new CommercialBreakBroadcasterViewerCountCategory[size];

      case 9:
        return new CommercialBreakBroadcasterViolationType[size];

      // For an unknown index the size is ignored and a zero-length Object array is returned.
      default:
        return new Object[0];
    }
  }
}
