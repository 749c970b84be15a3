/*
 * Holds limits for parallel chunks, minimum chunk size and retry timeout, defaulting to 50, 1 and
 * 500.
 */
package app.selfupdate;

public final class UploadRateLimits {
  public final int maxParallelChunks;
  public final int minChunkSize;
  public final int retryTimeoutMs;

  public UploadRateLimits() {
    this.maxParallelChunks = 50;
    this.minChunkSize = 1;
    this.retryTimeoutMs = 500;
  }

  public UploadRateLimits(
    int maxParallel,
    int minChunk,
    int retryTimeout
  ) {
    // Clamped into ranges: parallel chunks 0 to 500, chunk size and timeout 1 to 5000; for example
    // 800 parallel becomes 500 and a timeout of 0 becomes 1.
    this.maxParallelChunks = Math.max(Math.min(maxParallel, 500), 0);
    this.minChunkSize = Math.max(Math.min(minChunk, 5000), 1);
    this.retryTimeoutMs = Math.max(Math.min(retryTimeout, 5000), 1);
  }

  public UploadRateLimits(
    int maxParallel,
    int minChunk,
    int retryTimeout,
    boolean alt
  ) {
    // Stored without clamping.
    this.maxParallelChunks = maxParallel;
    this.minChunkSize = minChunk;
    this.retryTimeoutMs = retryTimeout;
  }
}
