/*
 * An immutable wrapper around one uri; SphericalPhotoParams makes one only for a non-null url.
 */
package com.facebook.spherical.photo.model;

/**
 * The image a 360 photo is shown from when it is not tiled: its uri (A00).
 */
public final class SphericalImageUris {
    public final String A00;

    public SphericalImageUris(String uri) {
        this.A00 = uri;
    }
}
