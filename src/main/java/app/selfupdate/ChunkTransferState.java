/*
 * Progress record for one chunk: bytes sent so far as an absolute count starting at zero, its
 * expected size and its file offset.
 */
package app.selfupdate;

public final class ChunkTransferState {
  public long bytesTransferred;
  public long totalBytes;
  public long chunkOffset;

  public ChunkTransferState(long chunkOffset, long totalBytes) {
    this.bytesTransferred = 0L;
    this.totalBytes = 0L;
    this.chunkOffset = chunkOffset;
    this.totalBytes = totalBytes;
  }
}
