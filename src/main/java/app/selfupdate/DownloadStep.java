/*
 * Polls DownloadManager for the operation's download and, once it has succeeded, copies the
 * downloaded bytes into the app's download directory. A failed download becomes a
 * DownloadFailedException carrying a readable reason name. Any other status ends the step with an
 * empty StepResult. After the copy, the operation is rebuilt with the byte counts, status and
 * reason. Diff releases then go to DiffPatchStep with the file as localDiffDownloadFile, and full
 * APKs go straight to DownloadVerifyStep with the file as localFile.
 */
package app.selfupdate;

import static app.selfupdate.OperationState.STATE_DIFF_PATCHING;
import static app.selfupdate.OperationState.STATE_DOWNLOADING;
import static app.selfupdate.OperationState.STATE_VERIFYING;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

public final class DownloadStep implements UpdateStep {
  private final UpdateStorage storage;
  private final DownloadManager downloadManager;
  private final DiffPatchStep patchStep;
  private final DownloadVerifyStep verifyStep;
  /**
   * Start of the download phase for the time_elapsed metric; this class only reads it.
   */
  public long startTimeMillis;

  private final EventLogger3 logger;

  public DownloadStep(
      final UpdateStorage storage,
      final DownloadManager downloadManager,
      final DiffPatchStep patchStep,
      final DownloadVerifyStep verifyStep,
      final EventLogger3 logger) {

    this.storage = storage;
    this.downloadManager = downloadManager;
    this.verifyStep = verifyStep;
    this.patchStep = patchStep;
    this.logger = logger;
  }

  @Override
  public final StepResult execute(final Operation initial) throws Exception {
    if (initial.operationState != STATE_DOWNLOADING) {
      return new StepResult();
    }

    final DownloadManager.Query query = new DownloadManager.Query();
    // The query is filtered to this operation's single download id, so only the first row is read.
    query.setFilterById(initial.downloadId);

    final Cursor status = downloadManager.query(query);

    // A null cursor and an empty cursor are reported under different DownloadException codes.
    if (status == null) {
      throw new DownloadException("null_download_cursor", "Download cursor is null for download id " + initial.downloadId);
    }
    if (!status.moveToFirst()) {
      throw new DownloadException("download_cursor_moveToFirst_failure", "Download not available for checking completion");
    }

    // All columns are read before the cursor is closed. The byte counts, status and reason are
    // later copied into the rebuilt operation.
    final long bytesDownloaded =
        status.getLong(status.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
    final long total = status.getLong(status.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
    final int downloadStatus = status.getInt(status.getColumnIndex(DownloadManager.COLUMN_STATUS));
    final int downloadReason = status.getInt(status.getColumnIndex(DownloadManager.COLUMN_REASON));

    status.close();
    switch (downloadStatus) {
      case DownloadManager.STATUS_SUCCESSFUL:
        break;
      case DownloadManager.STATUS_FAILED: {
        final String reason;
        switch (downloadReason) {
          // The reason code is mapped to its DownloadManager constant name. A value outside these
          // cases keeps its number, so 9999 would give UNKNOWN(9999).
          case DownloadManager.PAUSED_WAITING_TO_RETRY:
            reason = "PAUSED_WAITING_TO_RETRY";
            break;
          case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
            reason = "PAUSED_WAITING_FOR_NETWORK";
            break;
          case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
            reason = "PAUSED_QUEUED_FOR_WIFI";
            break;
          case DownloadManager.PAUSED_UNKNOWN:
            reason = "PAUSED_UNKNOWN";
            break;
          case DownloadManager.ERROR_UNKNOWN:
            reason = "ERROR_UNKNOWN";
            break;
          case DownloadManager.ERROR_FILE_ERROR:
            reason = "ERROR_FILE_ERROR";
            break;
          case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
            reason = "ERROR_UNHANDLED_HTTP_CODE";
            break;
          case DownloadManager.ERROR_HTTP_DATA_ERROR:
            reason = "ERROR_HTTP_DATA_ERROR";
            break;
          case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
            reason = "ERROR_TOO_MANY_REDIRECTS";
            break;
          case DownloadManager.ERROR_INSUFFICIENT_SPACE:
            reason = "ERROR_INSUFFICIENT_SPACE";
            break;
          case DownloadManager.ERROR_DEVICE_NOT_FOUND:
            reason = "ERROR_DEVICE_NOT_FOUND";
            break;
          case DownloadManager.ERROR_CANNOT_RESUME:
            reason = "ERROR_CANNOT_RESUME";
            break;
          case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
            reason = "ERROR_FILE_ALREADY_EXISTS";
            break;
          default:
            reason = "UNKNOWN(" + downloadReason + ")";
            break;
        }
        throw new DownloadFailedException(reason);
      }
      default:
        // Still pending, running or paused.
        return new StepResult();
    }

    // The copy is named after the download id. For example, id 42 gives temp_42.apk, and
    // DiffPatchStep later writes temp_patched_42.apk beside it.
    final File file = new File(
        UpdateStorage.getDownloadDirectory(storage), "temp_" + initial.downloadId + ".apk");

    //noinspection resource
    final ParcelFileDescriptor source = downloadManager.openDownloadedFile(initial.downloadId);
    ParcelFileDescriptor.AutoCloseInputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      // AutoCloseInputStream ties the descriptor to the stream, so closing the stream in the
      // finally block also releases the descriptor.
      inputStream = new ParcelFileDescriptor.AutoCloseInputStream(source);
      outputStream = new FileOutputStream(file);
      final FileChannel inChannel = inputStream.getChannel();
      final FileChannel outChannel = outputStream.getChannel();
      // A single transferFrom call copies inChannel.size() bytes, starting at position 0 of the
      // output file.
      outChannel.transferFrom(inChannel, 0, inChannel.size());
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
      if (outputStream != null) {
        outputStream.close();
      }
    }
    final long endTimeMillis = System.currentTimeMillis();
    final JSONObject json = initial.toJson();
    // Elapsed time is only reported when the clock did not go backwards.
    if (endTimeMillis >= startTimeMillis) {
      // The value is in milliseconds. For example, a start of 1000 and an end of 1750 record 750.
      JsonFields.putLong(json, "time_elapsed", endTimeMillis - startTimeMillis);
    }
    EventLogger3.record(
        logger,
        "appupdate_download_successful",
        json);
    logger.logStep(
        "appupdate_download_successful",
        initial.releaseInfo,
        initial.getTransitionParams(),
        "task_success");

    if (!initial.isDiffPatch()) {
      // Only a full APK is made world-readable here. For a diff, the patched output gets the same
      // treatment in DiffPatchStep.
      file.setReadable(true, false);
      final OperationBuilder builder = new OperationBuilder(initial);
      builder.operationState = STATE_VERIFYING;
      builder.setBytesDownloaded(bytesDownloaded);
      builder.downloadStatus = downloadStatus;
      builder.downloadReason = downloadReason;
      builder.totalBytes = total;
      builder.localFile = file;
      final Operation updated = builder.build();

      return new StepResult(updated, verifyStep, 0L);
    } else {
      final OperationBuilder builder = new OperationBuilder(initial);
      builder.operationState = STATE_DIFF_PATCHING;
      builder.setBytesDownloaded(bytesDownloaded);
      builder.downloadStatus = downloadStatus;
      builder.downloadReason = downloadReason;
      builder.totalBytes = total;
      // The diff goes into localDiffDownloadFile, so DiffPatchStep can later set localFile to the
      // patched APK.
      builder.localDiffDownloadFile = file;
      final Operation updated = builder.build();

      return new StepResult(updated, patchStep, 0L);
    }
  }
}
