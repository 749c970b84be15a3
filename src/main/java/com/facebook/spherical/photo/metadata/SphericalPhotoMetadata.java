/*
 * An immutable holder that takes its one value from the builder's previousValue field at
 * construction.
 */
package com.facebook.spherical.photo.metadata;

import app.selfupdate.SphericalPhotoMetadataBuilder;

/**
 * The 360 metadata of a photo: the value its projection had before 360 display was turned off
 * (A0H; empty while it is on).
 */
public class SphericalPhotoMetadata {
    public final String A0H;

    public SphericalPhotoMetadata(SphericalPhotoMetadataBuilder builder) {
        this.A0H = builder.previousValue;
    }
}
