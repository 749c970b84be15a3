/*
 * Defines the upload calls a transport supports: stream start and end, single segment transfer,
 * whole file upload, and statistics; each upload call takes a callback for its outcome.
 */
package app.selfupdate;

import java.io.File;

public interface UploadTransport {
  TransferStats getStats();

  void sendStartStream(
      TransferRequest request, TransferCallback handler);

  void sendEndStream(
      TransferRequest request, TransferCallback handler);

  void transferSegment(
      TransferRequest request,
      UploadSource segment,
      UploadListener callback,
      TransferCallback handler);

  void uploadFile(File file, TransferCallback handler);
}
