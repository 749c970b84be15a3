/*
 * Ties throttled progress to one transfer task, whose session and source onProgress reads for each
 * emitted value.
 */
package app.selfupdate;

// Progress is forwarded by ThrottledProgress.onProgress.
public final class UploadProgressCallback extends ThrottledProgress {
  public final TransferTask transfer;

  public UploadProgressCallback(TransferTask delegate) {
    super();
    this.transfer = delegate;
  }
}
