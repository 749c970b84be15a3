/*
 * Parcelable.Creator that serves only kind 7. It reads an int type code first, maps it through
 * VideoPlayerEventType.fromValue and builds the matching event object, while newArray returns a
 * VideoPlayerServiceEvent array. Any other kind throws in both methods.
 */
package com.facebook.redex;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.VideoPlayerEventType;

import com.facebook.exoplayer.ipc.VideoPlayerServiceEvent;
import com.facebook.exoplayer.ipc.VpsCacheErrorEvent;
import com.facebook.exoplayer.ipc.VpsManifestParseErrorEvent;
import com.facebook.exoplayer.ipc.VpsPrefetchCacheEvictEvent;
import com.facebook.exoplayer.ipc.VpsPrefetchStartEvent;
import com.facebook.exoplayer.ipc.VpsVideoCacheDatabaseFullEvent;

/**
 * One Parcelable.Creator shared by several parcelable classes, picked by kind: 7 reads a video
 * player service event back from the type code it wrote.
 */
public final class SharedParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and checked on every call, so a creator of the wrong kind fails at
     * once.
     */
    private final int kind;

    public SharedParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 7) {
            throw new IllegalStateException("No parcelable of kind " + kind);
        }
        // The type code must be the first int in the parcel; the event constructors take no
        // parcel, so nothing more is read.
        switch (VideoPlayerEventType.fromValue(parcel.readInt())) {
            case DATABASE_FULL:
                return new VpsVideoCacheDatabaseFullEvent();
            case PREFETCH_START:
                return new VpsPrefetchStartEvent();
            case PREFETCH_CACHE_EVICT:
                return new VpsPrefetchCacheEvictEvent();
            case MANIFEST_PARSE_ERROR:
                return new VpsManifestParseErrorEvent();
            default:
                // Every code not matched above falls back to VpsCacheErrorEvent.
                return new VpsCacheErrorEvent();
        }
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 7) {
            throw new IllegalStateException("No parcelable of kind " + kind);
        }
        // One element type is used whichever event the parcel held.
        return new VideoPlayerServiceEvent[size];
    }
}
