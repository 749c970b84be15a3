/*
 * Reads the builder's enabled flag and metadata once, so later reassignment of the builder's
 * fields does not reach this object.
 */
package com.facebook.spherical.photo.metadata;

import app.selfupdate.SphericalPhotoDataBuilder;

/**
 * The 360 photo data of a media item: whether it is shown as a 360 photo, and its metadata (A01).
 */
public class SphericalPhotoData {
    public final boolean enabled;
    public final SphericalPhotoMetadata A01;

    public SphericalPhotoData(SphericalPhotoDataBuilder builder) {
        this.enabled = builder.enabled;
        this.A01 = builder.metadata;
    }
}
