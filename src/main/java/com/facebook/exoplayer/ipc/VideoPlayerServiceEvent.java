/*
 * Serializes a video player service event as a single integer type code. describeContents maps the
 * concrete subclass to a VideoPlayerEventType value, and writeToParcel writes that value. CREATOR
 * delegates to a SharedParcelableCreator built with 7.
 */
package com.facebook.exoplayer.ipc;

import app.selfupdate.VideoPlayerEventType;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.SharedParcelableCreator;

public class VideoPlayerServiceEvent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SharedParcelableCreator(7);

    @Override
    public final int describeContents() {
        // The instanceof checks run in the order written, so the first matching branch wins. Any
        // subclass not listed throws AbstractMethodError instead of returning a code.
        VideoPlayerEventType eventType;
        if (this instanceof VpsVideoCacheDatabaseFullEvent) {
            eventType = VideoPlayerEventType.DATABASE_FULL;
        } else if (this instanceof VpsPrefetchStartEvent) {
            eventType = VideoPlayerEventType.PREFETCH_START;
        } else if (this instanceof VpsPrefetchCacheEvictEvent) {
            eventType = VideoPlayerEventType.PREFETCH_CACHE_EVICT;
        } else if (this instanceof VpsManifestParseErrorEvent) {
            eventType = VideoPlayerEventType.MANIFEST_PARSE_ERROR;
        } else if (this instanceof VpsCacheErrorEvent) {
            eventType = VideoPlayerEventType.CACHE_ERROR;
        } else {
            throw new AbstractMethodError("describeContents");
        }
        return eventType.mValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The code comes from describeContents, so writing an unlisted subclass throws as well.
        parcel.writeInt(describeContents());
    }
}
