/*
 * Forwards one chunk's progress to a shared UploadProgressTracker under a fixed chunk id, either
 * as byte increments or as absolute counts.
 */
package app.selfupdate;

public final class ChunkProgressForwarder implements ByteProgressListener, ProgressCallback {
  private String chunkId;
  private UploadProgressTracker tracker;

  public ChunkProgressForwarder(
    String chunkId,
    UploadProgressTracker tracker
  ) {
    this.chunkId = chunkId;
    this.tracker = tracker;
  }

  @Override
  public final void notifyCallbackUsed() {
    this.tracker.notifyCallbackUsed();
  }

  @Override
  public final void onBytesTransferred(long bytes) {
    this.tracker.addChunkBytes(this.chunkId, bytes);
  }

  public final void onProgress(long current, long total) {
    // Absolute counts are ignored once the tracker has been told increments are in use, so a chunk
    // is not fed by both paths.
    if (!this.tracker.callbackUsed) {
      UploadProgressTracker.updateChunkProgress(
        this.tracker,
        this.chunkId,
        current,
        total
      );
    }
  }
}
