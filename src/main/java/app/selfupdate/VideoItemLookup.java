/*
 * Static-only wrapper forwarding to TranscodeController.getVideoItem, so callers depend only on
 * this lookup.
 */
package app.selfupdate;

import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Finds the video of an upload operation: its first video item (see TranscodeController).
 */
public final class VideoItemLookup {
    private VideoItemLookup() {
    }

    public static VideoItem getVideoItem(UploadOperation operation) {
        return TranscodeController.getVideoItem(operation);
    }
}
