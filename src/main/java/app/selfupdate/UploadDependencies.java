/*
 * Mutable holder grouping a transcode session, partition sender, HTTP transport and auth token
 * provider, stored as passed.
 */
package app.selfupdate;

public final class UploadDependencies {
  public TranscodeSession uploadSession;
  public PartitionSender partitionSender;
  public HttpTransport transport;
  public AuthTokenProvider authProvider;

  public UploadDependencies(
    TranscodeSession uploadSession,
    PartitionSender partitionSender,
    HttpTransport transport,
    AuthTokenProvider authProvider
  ) {
    this.uploadSession = uploadSession;
    this.partitionSender = partitionSender;
    this.transport = transport;
    this.authProvider = authProvider;
  }
}
