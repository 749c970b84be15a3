/*
 * Tracks one segment's transcode and upload state in public mutable fields. The constructor sets
 * segmentInfo and transcodeSegment to the same object; the offsets start at 0 and the path, result
 * and failure at null.
 */
package com.facebook.photos.upload.operation;

import app.selfupdate.SegmentInfo;
import app.selfupdate.UploadItemRequest;

/**
 * One segment of a video upload: what to transcode (its part of the video and settings; the
 * transcoder reads the same segment as transcodeSegment), the file it was transcoded to, the byte range it fills in the uploaded output, its transcode result, and
 * the failure that stopped it, if any.
 */
public class UploadAssetSegment {
    public final SegmentInfo segmentInfo;
    public final SegmentInfo transcodeSegment;
    public String mSegmentFilePath;
    public long startOffset;
    public long endOffset;
    public UploadItemRequest transcodeResult;
    public Exception failure;

    public UploadAssetSegment(SegmentInfo segmentInfo) {
        this.segmentInfo = segmentInfo;
        this.transcodeSegment = segmentInfo;
    }
}
