/*
 * Immutable pair of 360 photo data and an optional original path, with A00 returning a fresh
 * builder on every call.
 */
package com.facebook.photos.creativeediting.model;

import app.selfupdate.CreativeEditingDataBuilder;

import com.facebook.spherical.photo.metadata.SphericalPhotoData;

/**
 * The edits made to a media item in the composer: its 360 photo data, and the original file the
 * edits start from (null: the item's own).
 */
public class CreativeEditingData {

    public final SphericalPhotoData sphericalPhotoData;
    public final String originalPath;

    public CreativeEditingData(SphericalPhotoData sphericalPhotoData) {
        // The one-argument form delegates with a null path, so originalPath is null unless given.
        this(sphericalPhotoData, null);
    }

    public CreativeEditingData(SphericalPhotoData sphericalPhotoData, String originalPath) {
        this.sphericalPhotoData = sphericalPhotoData;
        this.originalPath = originalPath;
    }

    /** A builder of edits. */
    public static CreativeEditingDataBuilder A00() {
        return new CreativeEditingDataBuilder();
    }
}
