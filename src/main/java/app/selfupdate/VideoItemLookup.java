package app.selfupdate;

import com.facebook.ipc.media.MediaItem;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Finds the video of an upload operation: its first video item. An operation without one is an
 * error that lists the media data of its other items.
 */
public final class VideoItemLookup {
    private VideoItemLookup() {
    }

    public static VideoItem getVideoItem(UploadOperation operation) {
        StringBuilder others = new StringBuilder();
        for (MediaItem item : operation.mediaItems) {
            if (item instanceof VideoItem) {
                return (VideoItem) item;
            }
            others.append(item.getMediaData()).append('\n');
        }
        throw new IllegalStateException("UploadOperation doesn't contain VideoItem." + others);
    }
}
