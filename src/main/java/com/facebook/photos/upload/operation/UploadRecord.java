/*
 * Plain holder of one upload's saved state, built in one of two shapes. The ten-argument
 * constructor fills the single-media fields and leaves multimediaInfo null. The MultimediaInfo
 * constructor zeroes or nulls every single-media field, so a non-null multimediaInfo marks a
 * record for several videos. transcodeInfo and partitionInfo are the only fields that can be
 * replaced after construction.
 */
package com.facebook.photos.upload.operation;

import java.util.List;

/**
 * What is kept of an upload's finished work, by key, so that a resumed upload need not send it
 * again: the server id it got and when, the video id and whether the video is done, the bytes sent,
 * the transcode state, the partitions of a chunked upload, and for a post with several videos the
 * waterfall id of each video.
 */
public class UploadRecord {
    public final long fbid;
    public final long uploadTime;
    public final boolean isRawUpload;
    public final String videoId;
    public final long bytesSent;
    public TranscodeInfo transcodeInfo;
    public final boolean sameHashExists;
    public final boolean isVideoUploadDone;
    public List partitionInfo;
    public final boolean isPartial;
    public final MultimediaInfo multimediaInfo;

    public UploadRecord(long fbid, long uploadTime, boolean isRawUpload, String videoId, long bytesSent,
            TranscodeInfo transcodeInfo, boolean sameHashExists, boolean isVideoUploadDone, List partitionInfo,
            boolean isPartial) {
        this.fbid = fbid;
        this.uploadTime = uploadTime;
        this.isRawUpload = isRawUpload;
        this.videoId = videoId;
        this.bytesSent = bytesSent;
        this.transcodeInfo = transcodeInfo;
        this.sameHashExists = sameHashExists;
        this.isVideoUploadDone = isVideoUploadDone;
        this.partitionInfo = partitionInfo;
        this.isPartial = isPartial;
        // Always null in this shape, which is what tells it apart from a record built from
        // MultimediaInfo.
        this.multimediaInfo = null;
    }

    /** The record of a post with several videos: the waterfall id of each video. */
    public UploadRecord(MultimediaInfo multimediaInfo) {
        this.fbid = 0L;
        this.uploadTime = 0L;
        this.isRawUpload = false;
        this.videoId = null;
        this.bytesSent = 0L;
        this.sameHashExists = false;
        this.isVideoUploadDone = false;
        this.isPartial = false;
        // transcodeInfo and partitionInfo are not assigned in this constructor, so they keep
        // Java's default of null.
        this.multimediaInfo = multimediaInfo;
    }
}
