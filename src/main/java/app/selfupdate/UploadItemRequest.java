/*
 * Pairs a media item with an accepted flag and a StitchResult, all set once; MediaItemLoader
 * builds it as accepted with a null status.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;

// UploadItemRequest — holds an upload item plus acceptance status.
public final class UploadItemRequest {
    public final boolean accepted;
    public final MediaItem mediaItem;
    public final StitchResult status;

    public UploadItemRequest(final boolean accepted, final MediaItem mediaItem, final StitchResult status) {
        this.accepted = accepted;
        this.mediaItem = mediaItem;
        this.status = status;
    }
}
