/*
 * Wraps a single TransferRequest whose content UploadCallbackAdapter reads as the response body.
 */
package app.selfupdate;

public final class RequestHolder {
  public final TransferRequest request;

  public RequestHolder(
    TransferRequest request
  ) {
    this.request = request;
  }
}
