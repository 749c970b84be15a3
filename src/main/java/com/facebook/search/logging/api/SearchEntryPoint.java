/*
 * Parcelable wrapper for one entry-point string: writeToParcel writes the string, and CREATOR
 * reads it back in the same single step.
 */
package com.facebook.search.logging.api;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a search session was entered from, as a screen's arguments carry it. */
public final class SearchEntryPoint implements Parcelable {
    public static final Creator<SearchEntryPoint> CREATOR = new Creator<SearchEntryPoint>() {
        @Override
        public SearchEntryPoint createFromParcel(Parcel in) {
            // Must read exactly what writeToParcel wrote, so adding a field means changing both in
            // the same order; a null string comes back as null.
            return new SearchEntryPoint(in.readString());
        }

        @Override
        public SearchEntryPoint[] newArray(int size) {
            return new SearchEntryPoint[size];
        }
    };

    public final String entryPoint;

    public SearchEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.entryPoint);
    }
}
