/*
 * Carries per-request network statistics (byte counts, a duration, a trace name, start and end
 * times and an optional byte payload) across a Binder boundary. writeToParcel and the Parcel
 * constructor must agree field by field: payload first, then the three ints, the trace name and
 * the two longs. This order differs from the order of the field declarations. The payload length
 * is never written on its own; the reader recovers it from the array length.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShapeHeroStats;

public final class ParcelableTigonStats implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PCreatorEBaseShapeHeroStats(6);
    public int bytesReceived;
    public int bytesSent;
    public long endTime;
    public int durationMs;
    public byte[] payload;
    public int payloadLength;
    public long startTime;
    public String traceName;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null array marker is written when there is no payload.
        if (payload != null) {
            // Only the first payloadLength bytes are sent, so payloadLength must not exceed
            // payload.length or the write fails.
            parcel.writeByteArray(payload, 0, payloadLength);
        } else {
            parcel.writeByteArray(null);
        }
        parcel.writeInt(bytesSent);
        parcel.writeInt(bytesReceived);
        parcel.writeInt(durationMs);
        parcel.writeString(traceName);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
    }

    public ParcelableTigonStats(byte[] payload, int payloadLength, int bytesSent, int bytesReceived, int durationMs, String traceName, long startTime, long endTime) {
        this.payload = payload;
        this.payloadLength = payloadLength;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.durationMs = durationMs;
        this.traceName = traceName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ParcelableTigonStats(Parcel parcel) {
        payload = parcel.createByteArray();
        // A null array marker reads back as null and gives length 0; a payload written with
        // payloadLength 10 comes back as a 10-byte array, so this gives 10.
        payloadLength = payload != null ? payload.length : 0;
        bytesSent = parcel.readInt();
        bytesReceived = parcel.readInt();
        durationMs = parcel.readInt();
        traceName = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
