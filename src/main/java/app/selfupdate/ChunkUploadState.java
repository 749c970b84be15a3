/*
 * Bundles what one partition upload needs: the operation, transcode session, crash monitor,
 * canceller, error handler and retry flag. It also looks up the partition's info in the session's
 * pending segments by index.
 */
package app.selfupdate;

import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadPartitionInfo;
import com.google.common.base.Preconditions;

public final class ChunkUploadState {
  public UploadOperation uploadOperation;
  public TranscodeSession uploadSession;
  public int partitionIndex;
  public UploadCrashMonitor crashMonitor;
  public VideoUploadCanceller cancellation;
  public UploadPartitionInfo partitionInfo;
  public VideoUploadErrorHandler errorHandler;
  public boolean isRetry;

  public ChunkUploadState(
    UploadOperation uploadOperation,
    TranscodeSession uploadSession,
    int partitionIndex,
    UploadCrashMonitor crashMonitor,
    VideoUploadCanceller cancellation,
    VideoUploadErrorHandler errorHandler,
    boolean isRetry
  ) {
    this.uploadOperation = uploadOperation;
    this.uploadSession = uploadSession;
    this.partitionIndex = partitionIndex;
    this.crashMonitor = crashMonitor;
    this.cancellation = cancellation;

    // The index must lie in [0, pendingSegments.size()), else IllegalArgumentException is thrown
    // before partitionInfo and errorHandler are set; with three pending segments, indexes 0 to 2
    // pass.
    Preconditions.checkArgument(
      partitionIndex >= 0
      && partitionIndex < uploadSession.pendingSegments.size()
    );

    this.partitionInfo = (UploadPartitionInfo) uploadSession.pendingSegments.get(
      this.partitionIndex
    );
    this.errorHandler = errorHandler;
    this.isRetry = isRetry;
  }
}
