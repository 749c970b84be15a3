/*
 * Mutable record with no locking: the counters start at 0, segmentCount at 1 and
 * isParallelTranscode at true until a caller changes them.
 */
package com.facebook.photos.upload.operation;

/**
 * The transcode history of an upload's video: runs started, succeeded and failed, whether the codec
 * failed to start resizing, the codec profile and segment count to use, and whether segments may
 * be transcoded in parallel.
 */
public class TranscodeInfo {
    public long transcodeStartCount;
    public long transcodeSuccessCount;
    public long transcodeFailCount;
    public boolean videoCodecResizeInitException;
    public String codecProfile;
    public int segmentCount = 1;
    public boolean isParallelTranscode = true;
}
