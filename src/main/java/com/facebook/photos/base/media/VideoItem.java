/*
 * Same shape as PhotoItem: it forwards the local media data and local id to MediaItem unchanged.
 */
package com.facebook.photos.base.media;

import com.facebook.ipc.media.MediaItem;
import com.facebook.ipc.media.data.LocalMediaData;

/**
 * A video picked for upload.
 */
public class VideoItem extends MediaItem {

    public VideoItem(LocalMediaData localMediaData, String localId) {
        super(localMediaData, localId);
    }
}
