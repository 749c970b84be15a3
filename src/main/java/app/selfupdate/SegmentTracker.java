package app.selfupdate;

import com.facebook.photos.upload.operation.UploadAssetSegment;

/** Tracks the media segments of a playback or a transcode. */
public interface SegmentTracker {
    /** The segment that holds the given byte offset of the output, or null. */
    UploadAssetSegment findSegment(long offset);
}
