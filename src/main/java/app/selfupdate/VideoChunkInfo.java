/*
 * Describes one chunk: id, offset, size, immediate retry count and two speed readings, which
 * UploadProgressTracker logs on a chunk failure.
 */
package app.selfupdate;

public final class VideoChunkInfo {
  public final String chunkId;
  public long immediateRetryCount = -1L;
  public float previousSpeed = -1.0F;
  public float updatedSpeed = -1.0F;
  public long chunkOffset = -1;
  public long chunkSize = -1;
  /**
   * retryDelayMs and elapsedMs are not set by the constructor and stay -1 until assigned.
   */
  public long retryDelayMs = -1;
  public long elapsedMs = -1;

  public VideoChunkInfo(
    long immediateRetryCount,
    float previousSpeed,
    float updatedSpeed,
    long chunkOffset,
    long chunkSize,
    String chunkId
  ) {
    this.immediateRetryCount = immediateRetryCount;
    this.previousSpeed = previousSpeed;
    this.updatedSpeed = updatedSpeed;
    this.chunkOffset = chunkOffset;
    this.chunkSize = chunkSize;
    this.chunkId = chunkId;
  }
}
