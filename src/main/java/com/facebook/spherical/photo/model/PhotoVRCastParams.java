/*
 * An immutable pair; SphericalPhotoParams fills heading with its initial yaw, and only for a
 * spherical photo with an image url.
 */
package com.facebook.spherical.photo.model;

/**
 * What a VR headset needs to show a spherical photo cast to it: the photo's image uri and the
 * heading it starts at.
 */
public final class PhotoVRCastParams {
    public final String imageUri;
    public final float heading;

    public PhotoVRCastParams(String imageUri, float heading) {
        this.imageUri = imageUri;
        this.heading = heading;
    }
}
