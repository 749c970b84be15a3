/*
 * Holds an HttpTransport, which UploadClientProvider passes to ChunkTransport.
 */
package app.selfupdate;

public final class TransportHolder {
  public HttpTransport transport;

  public TransportHolder(
    HttpTransport transport
  ) {
    this.transport = transport;
  }
}
