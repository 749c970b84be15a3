/*
 * Wraps a RequestHolder; UploadCallbackAdapter casts success results to this type.
 */
package app.selfupdate;

public final class ResponseWrapper {
  public final RequestHolder response;

  public ResponseWrapper(
    RequestHolder response
  ) {
    this.response = response;
  }
}
