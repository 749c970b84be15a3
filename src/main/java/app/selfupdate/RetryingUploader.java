/*
 * Decorates an upload transport with retries. End-stream, segment and file uploads get a
 * RetryCallback that wraps the caller's callback and replays the call on the delegate after an
 * error flagged true. Start-stream and stats calls pass straight through.
 */
package app.selfupdate;

import java.io.File;

public final class RetryingUploader implements UploadTransport {
  public UploadTransport delegate;

  public RetryingUploader(UploadTransport delegate) {
    this.delegate = delegate;
  }

  @Override
  public final TransferStats getStats() {
    return delegate.getStats();
  }

  @Override
  public final void sendStartStream(
      TransferRequest request, TransferCallback handler) {
    // Without a retry wrapper, a start-stream error reaches the caller's callback on the first
    // failure.
    delegate.sendStartStream(request, handler);
  }

  @Override
  public final void sendEndStream(
      TransferRequest request, TransferCallback handler) {
    RetryCallback retryHandler =
        new RetryCallback(this, AbrState.END_STREAM_KIND, handler, request, null, null);
    delegate.sendEndStream(request, retryHandler);
  }

  @Override
  public final void transferSegment(
      TransferRequest request,
      UploadSource segment,
      UploadListener callback,
      TransferCallback handler) {
    RetryCallback retryHandler =
        new RetryCallback(this, AbrState.SEGMENT_KIND, handler, request, segment, callback);
    delegate.transferSegment(request, segment, callback, retryHandler);
  }

  @Override
  public final void uploadFile(File file, TransferCallback handler) {
    RetryCallback retryHandler = new RetryCallback(this, file, AbrState.FILE_KIND, handler);
    delegate.uploadFile(file, retryHandler);
  }
}
