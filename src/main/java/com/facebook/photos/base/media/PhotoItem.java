/*
 * Adds nothing to MediaItem: the constructor passes the local media data and local id straight to
 * it.
 */
package com.facebook.photos.base.media;

import com.facebook.ipc.media.data.LocalMediaData;

import com.facebook.ipc.media.MediaItem;

/**
 * A photo picked for a post.
 */
public class PhotoItem extends MediaItem {
    public PhotoItem(LocalMediaData localMediaData, String localId) {
        super(localMediaData, localId);
    }
}
