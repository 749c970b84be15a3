package com.facebook.spherical.photo.metadata;

/**
 * The 360 photo data of a media item.
 */
public class SphericalPhotoData {
}
