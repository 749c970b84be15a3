package app.selfupdate;

import com.facebook.photos.base.media.VideoItem;

import java.util.concurrent.Callable;

// MediaItemLoader — Callable that wraps the video item in an accepted UploadItemRequest.
public final class MediaItemLoader implements Callable {
    public final VideoItem item;
    public final SegmentInfo segmentInfo;

    public MediaItemLoader(final VideoItem item, final SegmentInfo segmentInfo) {
        this.item = item;
        this.segmentInfo = segmentInfo;
    }

    /**
     * Always returns an accepted request with a null status, carrying the video item as its
     * MediaItem.
     */
    @Override
    public final Object call() {
        return new UploadItemRequest(true, this.item, null);
    }
}
