/*
 * Carries a logging event's shared fields (log type, event name, category, extra tag and a Bundle
 * of extras) across Parcel boundaries. It also keeps a String map of the extras for direct lookup.
 * Both constructors rebuild extrasMap from the Bundle. The map itself is never written to the
 * parcel and is always derived again on read.
 */
package com.facebook.smartcapture.logging;

import shared.LogType;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.IndexedParcelableCreator;

import java.util.HashMap;
import java.util.Map;

public final class CommonLoggingFields implements Parcelable {
  public static final Parcelable.Creator CREATOR;
  private Bundle extras;
  public Map extrasMap;
  public String category;
  public LogType logType;
  public String eventName;
  public String extraTag;

  /**
   * Copies each Bundle key with its value read through getString. A null Bundle yields an empty
   * map, and a non-String value comes out as null for its key.
   */
  private static Map bundleToMap(Bundle bundle) {
    HashMap hashMap = new HashMap();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        hashMap.put(key, bundle.getString(key));
      }
    }
    return hashMap;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeSerializable(this.logType);
    parcel.writeString(this.eventName);
    parcel.writeString(this.category);
    parcel.writeString(this.extraTag);
    parcel.writeBundle(this.extras);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * extrasMap is computed once here from the stored Bundle reference, so later changes to that
   * Bundle do not show up in the map.
   */
  public CommonLoggingFields(LogType logType, String eventName, String category, String extraTag, Bundle extras) {
    this.logType = logType;
    this.eventName = eventName;
    this.category = category;
    this.extraTag = extraTag;
    this.extras = extras;
    this.extrasMap = bundleToMap(this.extras);
  }

  public CommonLoggingFields(Parcel parcel) {
    this.logType = (LogType) parcel.readSerializable();
    this.eventName = parcel.readString();
    this.category = parcel.readString();
    this.extraTag = parcel.readString();
    this.extras = parcel.readBundle(String.class.getClassLoader());
    this.extrasMap = bundleToMap(this.extras);
  }

  static {
    CREATOR = new IndexedParcelableCreator(0);
    LogType logType = LogType.DEFAULT;
    String eventName = "";
    String category = null;
    String extraTag = null;
    Bundle bundle = null;
    new CommonLoggingFields(logType, eventName, category, extraTag, bundle);
  }
}
