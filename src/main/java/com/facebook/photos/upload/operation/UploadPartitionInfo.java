/*
 * Plain holder of one partition's progress: the constructor stores its four values without
 * checking them against each other. After that the partition bounds stay fixed, while the offset
 * and chunk length stay writable so progress can be moved on in place.
 */
package com.facebook.photos.upload.operation;

/**
 * One partition of a chunked upload: the byte range of the file it covers, the offset its chunks
 * have reached and the length of its next chunk. Kept in the upload record so a resumed upload
 * goes on from where it stopped.
 */
public class UploadPartitionInfo {
    public final long partitionStartOffset;
    public final long partitionEndOffset;
    public long chunkedUploadOffset;
    public long chunkedUploadChunkLength;

    public UploadPartitionInfo(long partitionStartOffset, long partitionEndOffset, long chunkedUploadOffset,
            long chunkedUploadChunkLength) {
        this.partitionStartOffset = partitionStartOffset;
        this.partitionEndOffset = partitionEndOffset;
        this.chunkedUploadOffset = chunkedUploadOffset;
        this.chunkedUploadChunkLength = chunkedUploadChunkLength;
    }
}
