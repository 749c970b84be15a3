/*
 * An immutable box of four angles; the constructor takes them as min yaw, min pitch, max pitch,
 * max yaw, not as yaw and pitch pairs.
 */
package com.facebook.spherical.model;

/**
 * The part of the sphere a panorama covers, in degrees: yaw from A00 to A03, pitch from A01 to
 * A02.
 */
public final class PanoBounds {
    public final float A00;
    public final float A01;
    public final float A02;
    public final float A03;

    public PanoBounds(float minYaw, float minPitch, float maxPitch, float maxYaw) {
        this.A00 = minYaw;
        this.A01 = minPitch;
        this.A02 = maxPitch;
        this.A03 = maxYaw;
    }
}
