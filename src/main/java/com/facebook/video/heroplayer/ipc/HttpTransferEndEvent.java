/*
 * Carries the record of one finished transfer from the player service to the app as twelve
 * immutable fields, written and read in declaration order. The elapsed transfer time follows from
 * the two timestamps: a transfer that started at 1200 ms and ended at 1500 ms took 300 ms. A
 * non-null exceptionMessage is what marks the transfer as failed.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.CacheType;

import com.facebook.redex.PCreatorEBaseShape121S0000000_121;

/**
 * One media transfer the player service finished: the video and URL, the stream type, bytes read,
 * when it started and ended (ms on the service's clock), whether it was a prefetch, chunked or
 * served from cache, the data source that made it, the video bandwidth estimate when it started
 * (bits per second) and the failure message (null on success).
 */
public final class HttpTransferEndEvent implements Parcelable {
    public static final Parcelable.Creator<HttpTransferEndEvent> CREATOR = new PCreatorEBaseShape121S0000000_121(2);

    public final String videoId;
    public final String url;
    public final int streamType;
    public final long readBytesLength;
    public final long transferStartDurationMs;
    public final long transferEndDurationMs;
    public final boolean isPrefetch;
    public final boolean isChunkedTransfer;
    public final CacheType cacheType;
    public final String dataSourceFactory;
    public final long startVideoBandwidth;
    public final String exceptionMessage;

    public HttpTransferEndEvent(String videoId, String url, int streamType, long readBytesLength,
            long transferStartDurationMs, long transferEndDurationMs, boolean isPrefetch, boolean isChunkedTransfer,
            CacheType cacheType, String dataSourceFactory, long startVideoBandwidth, String exceptionMessage) {
        this.videoId = videoId;
        this.url = url;
        this.streamType = streamType;
        this.readBytesLength = readBytesLength;
        this.transferStartDurationMs = transferStartDurationMs;
        this.transferEndDurationMs = transferEndDurationMs;
        this.isPrefetch = isPrefetch;
        this.isChunkedTransfer = isChunkedTransfer;
        this.cacheType = cacheType;
        this.dataSourceFactory = dataSourceFactory;
        this.startVideoBandwidth = startVideoBandwidth;
        this.exceptionMessage = exceptionMessage;
    }

    public HttpTransferEndEvent(Parcel parcel) {
        // The arguments are evaluated left to right, so the parcel is read in exactly the order
        // writeToParcel writes it: two strings, an int, three longs, two flag ints, the cache
        // ordinal, a string, a long, then a string. Moving any one read shifts every field after
        // it.
        this(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readLong(),
                parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0,
                CacheType.values()[parcel.readInt()], parcel.readString(), parcel.readLong(), parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(videoId);
        parcel.writeString(url);
        parcel.writeInt(streamType);
        parcel.writeLong(readBytesLength);
        parcel.writeLong(transferStartDurationMs);
        parcel.writeLong(transferEndDurationMs);
        // Booleans cross as the ints 1 and 0, and the reader treats any nonzero value as true.
        parcel.writeInt(isPrefetch ? 1 : 0);
        parcel.writeInt(isChunkedTransfer ? 1 : 0);
        // The cache type crosses as its ordinal and is read back through CacheType.values(), so
        // both sides need the same constant order. An ordinal past the end throws
        // ArrayIndexOutOfBoundsException, and a null cacheType throws NullPointerException here.
        parcel.writeInt(cacheType.ordinal());
        parcel.writeString(dataSourceFactory);
        parcel.writeLong(startVideoBandwidth);
        parcel.writeString(exceptionMessage);
    }
}
