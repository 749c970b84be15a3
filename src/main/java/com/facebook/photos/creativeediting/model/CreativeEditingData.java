package com.facebook.photos.creativeediting.model;

import com.facebook.spherical.photo.metadata.SphericalPhotoData;

/**
 * The edits made to a media item in the composer; here its 360 photo data.
 */
public class CreativeEditingData {

    public final SphericalPhotoData sphericalPhotoData;

    public CreativeEditingData(SphericalPhotoData sphericalPhotoData) {
        this.sphericalPhotoData = sphericalPhotoData;
    }
}
