/*
 * Turns a media item into a photo item; the local id is read once in from() and kept even if
 * mediaItem is replaced later.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.base.media.PhotoItem;

/**
 * Builds a photo item from a media item, keeping its local id.
 */
public final class PhotoItemBuilder {
    private final String localId;
    public MediaItem mediaItem;

    private PhotoItemBuilder(MediaItem item) {
        this.mediaItem = item;
        this.localId = item.localId;
    }

    public static PhotoItemBuilder from(MediaItem item) {
        return new PhotoItemBuilder(item);
    }

    public PhotoItem build() {
        // Can be called repeatedly, each time making a new PhotoItem from the current mediaItem.
        return new PhotoItem(mediaItem.A00, localId);
    }
}
