/*
 * Posts whole-operation upload percentages to the uploader's event bus, at most once per 100 ms.
 * start sets the chunk count before progress arrives, and the 100 percent event goes out only for
 * single-chunk uploads or after markFinished. Weak references to the uploader and operation mean
 * posts are skipped once either has been collected.
 */
package app.selfupdate;

import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;

public final class UploadProgressThrottle implements ProgressListener2 {
  private final VideoUploadCanceller cancellation;
  private final Clock2 clock;
  private double progressFraction;
  private final WeakReference uploaderRef;
  private WeakReference operationRef;
  private long lastUpdateTime = 0L;
  private boolean multiChunk = false;
  public int chunkCount = 1;
  private boolean finished = false;

  public UploadProgressThrottle(
    VideoUploader uploader,
    Clock2 clock,
    VideoUploadCanceller cancellation
  ) {
    this.progressFraction = 0.0;
    this.uploaderRef = new WeakReference(uploader);
    this.clock = clock;
    this.cancellation = cancellation;
  }

  /**
   * Sets finished first so onComplete posts 100 percent even for a multi-chunk upload; the lock is
   * reentrant, so the nested synchronized call does not block.
   */
  public synchronized void markFinished() {
    this.finished = true;
    onComplete();
  }

  public synchronized void start(
    UploadOperation uploadOperation,
    int chunkCount
  ) {
    // A chunkCount below 1 throws IllegalArgumentException, which also keeps the division in
    // onProgress off zero.
    Preconditions.checkArgument(chunkCount >= 1);
    this.operationRef = new WeakReference(uploadOperation);
    this.lastUpdateTime = 0L;
    this.chunkCount = chunkCount;
    this.progressFraction = 0.0;
    this.finished = false;
    if (chunkCount > 1) {
      this.multiChunk = true;
    } else {
      this.multiChunk = false;
    }
  }

  @Override
  public synchronized void onComplete() {
    if (!this.multiChunk || this.finished) {
      final VideoUploader uploader = (VideoUploader) this.uploaderRef.get();
      if (uploader != null
          && !this.cancellation.cancelled) {

        UploadOperation operation;
        if (this.operationRef == null) {
          operation = null;
        } else {
          operation = (UploadOperation) this.operationRef.get();
        }

        if (operation != null) {
          ((EventBus) uploader.eventBus).post(
            new UploadProgressEvent(
              operation,
              AbrState.OPERATION,
              100.0F
            )
          );
        }
      }
    }
  }

  @Override
  public synchronized void onProgress(double progress) {
    final VideoUploader uploader = (VideoUploader) this.uploaderRef.get();
    final long now = this.clock.now();
    double fraction = Math.max(0.0, progress);
    fraction = Math.min(1.0, fraction);
    // Each call adds its clamped fraction divided by chunkCount, even when no event is posted:
    // with 4 chunks, a call with 0.5 adds 0.125, that is 12.5 percentage points.
    this.progressFraction += fraction / this.chunkCount;
    // lastUpdateTime starts at 0 and start resets it, so the first call posts once the clock reads
    // at least 100.
    if (uploader != null
        && now - this.lastUpdateTime >= 100L) {
      this.lastUpdateTime = now;

      UploadOperation operation;
      if (this.operationRef == null) {
        operation = null;
      } else {
        operation = (UploadOperation) this.operationRef.get();
      }

      if (operation != null) {
        ((EventBus) uploader.eventBus).post(
          new UploadProgressEvent(
            operation,
            AbrState.OPERATION,
            (float) (this.progressFraction * 100.0)
          )
        );
      }
    }
  }
}
