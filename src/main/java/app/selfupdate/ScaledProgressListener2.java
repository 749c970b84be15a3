/*
 * Turns fractional transfer progress into absolute byte counts for a ChunkProgressForwarder;
 * start, warning, pause and retry events are ignored.
 */
package app.selfupdate;

public final class ScaledProgressListener2 implements TransferListener {
  private final ChunkProgressForwarder chunkListener;
  private final long totalBytes;

  public ScaledProgressListener2(
    ChunkProgressForwarder chunkListener,
    long totalBytes
  ) {
    this.chunkListener = chunkListener;
    this.totalBytes = totalBytes;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onWarning(
    UploadListener listener
  ) {
  }

  @Override
  public final void onPause() {
  }

  @Override
  public final void onRetry(
    RetryInfo retryInfo
  ) {
  }

  @Override
  public final void onProgress(float progress) {
    // The fraction is scaled by the chunk total: 0.25 with totalBytes 8000 gives onProgress(2000,
    // 8000), and the cast drops fractional bytes.
    this.chunkListener.onProgress((long)(progress * (float) this.totalBytes), this.totalBytes);
  }
}
