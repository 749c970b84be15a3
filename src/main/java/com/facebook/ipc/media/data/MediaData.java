/*
 * Immutable facts about one media item, all held in final fields set once in the constructor. A03
 * seeds a CreativeEditingBuilder with the stored edits.
 */
package com.facebook.ipc.media.data;

import android.net.Uri;

import app.selfupdate.CreativeEditingBuilder;
import app.selfupdate.MediaType;

import com.facebook.photos.creativeediting.model.CreativeEditingData;
import com.facebook.spherical.photo.metadata.SphericalPhotoData;

/**
 * What a media item is: its kind, content uri and mime type, its 360 photo data and the edits
 * made to it.
 */
public class MediaData {

    public final MediaType mType;
    public final Uri uri;
    public final MimeType mimeType;
    public final SphericalPhotoData mSphericalPhotoData;
    public final CreativeEditingData creativeEditingData;

    /**
     * Every argument is stored as given, with no null checks. MediaItem.getMediaType compares
     * mType against VIDEO, and LocalMediaData.A00 copies mType, mimeType and creativeEditingData
     * into a builder.
     */
    public MediaData(MediaType type, Uri uri, MimeType mimeType, SphericalPhotoData sphericalPhotoData, CreativeEditingData creativeEditingData) {
        this.mType = type;
        this.uri = uri;
        this.mimeType = mimeType;
        this.mSphericalPhotoData = sphericalPhotoData;
        this.creativeEditingData = creativeEditingData;
    }

    /** A builder of editing data that starts from this media's edits. */
    public CreativeEditingBuilder A03() {
        return new CreativeEditingBuilder(this.creativeEditingData);
    }
}
