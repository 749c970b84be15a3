/*
 * Retries a failed upload through the owner's delegate transport, passing itself as the callback
 * again so one retry counter covers every attempt. Messages, and errors that are not retried, go
 * to the downstream callback. The upload kind picks which delegate call is repeated: file uploads
 * use the file field, while segment and end-stream uploads use the request, source and listener.
 */
package app.selfupdate;

import java.io.File;

public final class RetryCallback implements TransferCallback {
  private File file;
  public final RetryingUploader owner;
  private int retryCount;
  private final Integer uploadKind;
  private final TransferCallback downstream;
  private final TransferRequest request;
  private final UploadSource source;
  private final UploadListener listener;

  public RetryCallback(
      RetryingUploader uploader,
      Integer uploadKind,
      TransferCallback delegate,
      TransferRequest streamRequest,
      UploadSource segment,
      UploadListener listener)
  {
    this.owner = uploader;
    this.retryCount = 0;
    this.uploadKind = uploadKind;
    this.downstream = delegate;
    this.request = streamRequest;
    this.source = segment;
    this.listener = listener;
  }

  public RetryCallback(
      RetryingUploader uploader,
      File file,
      Integer uploadKind,
      TransferCallback delegate)
  {
    this(uploader, uploadKind, delegate, null, null, null);
    this.file = file;
  }

  @Override
  public final synchronized void onMessage(String content)
  {
    downstream.onMessage(content);
  }

  @Override
  public final synchronized void onError(Exception exception, boolean isFatal)
  {
    // Retries only when the boolean flag is true, and at most five times: once the fifth retry has
    // failed, retryCount is 5 and the error is passed on.
    if (isFatal && retryCount < 5) {
      retryCount = retryCount + 1;
      if (uploadKind == AbrState.FILE_KIND) {
        owner.delegate.uploadFile(file, this);
      } else if (uploadKind == AbrState.SEGMENT_KIND) {
        owner.delegate.transferSegment(request, source, listener, this);
      } else if (uploadKind == AbrState.END_STREAM_KIND) {
        owner.delegate.sendEndStream(request, this);
      }
    } else {
      downstream.onError(exception, isFatal);
    }
  }
}
