/*
 * Groups the extras that open an aggregation page. The outer class has a private constructor and
 * is never instantiated; it serves only as a namespace for ExtrasConfig.
 */
package com.facebook.video.watch.showsurface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens a watch page aggregation (a show's page of videos).
 */
public final class WatchPageAggregationLauncher {
    private WatchPageAggregationLauncher() {
    }

    /** What an aggregation page opens with: the aggregation and the surface it is opened from. */
    public static final class ExtrasConfig implements Parcelable {
        public final String aggregationId;
        public final String entrySurface;

        public ExtrasConfig(Parcel parcel) {
            // Both strings are read in the order writeToParcel writes them, the aggregation id
            // first, and either may be null.
            this.aggregationId = parcel.readString();
            this.entrySurface = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(aggregationId);
            parcel.writeString(entrySurface);
        }
    }
}
