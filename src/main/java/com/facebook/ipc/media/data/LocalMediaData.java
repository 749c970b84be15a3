/*
 * Holds the on-device form of a media item and can start a MediaItemBuilder prefilled from it.
 */
package com.facebook.ipc.media.data;

import app.selfupdate.MediaItemBuilder;

/**
 * A media item as stored on the device: its media data, the file path and the asset id of the
 * device's media store.
 */
public class LocalMediaData {

    public final MediaData mMediaData;
    public final String path;
    public final String assetId;

    public LocalMediaData(MediaData mediaData, String path, String assetId) {
        this.mMediaData = mediaData;
        this.path = path;
        this.assetId = assetId;
    }

    /** A media item builder that starts from this file, media type, mime type and editing
     * data. */
    public MediaItemBuilder A00() {
        // Copies the path, type, mime type and editing data into a fresh builder. The uri,
        // spherical photo data and assetId are not carried over, so a caller who needs them must
        // set them on the builder.
        MediaItemBuilder builder = new MediaItemBuilder();
        builder.setFilePath(this.path);
        builder.dataBuilder.type = this.mMediaData.mType;
        builder.dataBuilder.setMimeType(this.mMediaData.mimeType);
        builder.setCreativeEditingData(this.mMediaData.creativeEditingData);
        return builder;
    }
}
