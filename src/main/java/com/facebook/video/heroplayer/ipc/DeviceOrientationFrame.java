/*
 * Immutable orientation sample sent to the player service, parceled as three floats and then a
 * long, in the order yaw, pitch, roll, timestamp.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.redex.PCreatorEBaseShape120S0000000_120;

/**
 * The device's orientation at one moment, told to the player service for a 360 video: yaw, pitch
 * and roll in degrees, and when it was measured (ms).
 */
public final class DeviceOrientationFrame implements Parcelable {
    public static final Parcelable.Creator<DeviceOrientationFrame> CREATOR = new PCreatorEBaseShape120S0000000_120(9);

    /**
     * Angles are stored as given, without being wrapped into a range such as 0 to 360.
     */
    public final float yaw;
    public final float pitch;
    public final float roll;
    public final long timestampMs;

    public DeviceOrientationFrame(float yaw, float pitch, float roll, long timestampMs) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.timestampMs = timestampMs;
    }

    public DeviceOrientationFrame(Parcel parcel) {
        // The reads must stay in the order writeToParcel writes. Swapping two float reads would
        // silently exchange angles, because the types match.
        this(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(yaw);
        parcel.writeFloat(pitch);
        parcel.writeFloat(roll);
        parcel.writeLong(timestampMs);
    }
}
