package app.selfupdate;

import com.facebook.ipc.media.MediaItem;

// UploadItemDecision — media item with an acceptance flag and a status.
public final class UploadItemDecision {
    public final boolean accepted;
    public final MediaItem mediaItem;
    public final StitchResult status;

    /**
     * Stores values as given; nothing ties accepted to status, which may be null.
     */
    public UploadItemDecision(final boolean accepted, final MediaItem mediaItem, final StitchResult status) {
        this.accepted = accepted;
        this.mediaItem = mediaItem;
        this.status = status;
    }

}
