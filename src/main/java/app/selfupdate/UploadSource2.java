/*
 * Holds only the media item, final and set once at construction.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;

/**
 * The photo an event cover upload sends.
 */
public final class UploadSource2 {
    public final MediaItem mediaItem;

    public UploadSource2(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
