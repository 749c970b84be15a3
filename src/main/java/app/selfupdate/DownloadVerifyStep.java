/*
 * Final check of a downloaded or patched APK before the operation is marked done. It first drops
 * the download record from DownloadManager. For full downloads only, it then confirms the file
 * opens as a jar and passes ApkZipVerifier, mapping each failure to its own VerifyException code.
 * Finally the SignatureChecker compares the new APK with the installed app. A mismatch moves the
 * operation to the uninstall-required state, and a match marks it succeeded with the download id
 * cleared; neither outcome names a next step.
 */
package app.selfupdate;

import static app.selfupdate.OperationState.STATE_SUCCEEDED;
import static app.selfupdate.OperationState.STATE_UNINSTALL_REQUIRED;
import static app.selfupdate.OperationState.STATE_VERIFYING;

import android.app.DownloadManager;
import android.util.Log;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.jar.JarFile;

import org.json.JSONObject;

public final class DownloadVerifyStep implements UpdateStep {
  private final EventLogger3 logger;
  private final DownloadManager downloadManager;
  private final SignatureChecker signatureChecker;

  public DownloadVerifyStep(
      final EventLogger3 logger,
      final DownloadManager downloadManager,
      final SignatureChecker signatureChecker) {

    this.logger = logger;
    this.downloadManager = downloadManager;
    this.signatureChecker = signatureChecker;
  }

  @Override
  public final StepResult execute(final Operation initial) throws Exception {
    // Operations already in the uninstall-required state are accepted as well, so a later run
    // repeats the removal and the signature check.
    if (initial.operationState != STATE_VERIFYING && initial.operationState != STATE_UNINSTALL_REQUIRED) {
      return new StepResult();
    }

    EventLogger3.record(
        logger,
        "appupdate_verify_download_start",
        initial.toJson());
    logger.logStep(
        "appupdate_verify_download_start",
        initial.releaseInfo,
        initial.getTransitionParams(),
        "task_start");

    // Clear download from DownloadManager and leave only the local file.
    downloadManager.remove(initial.downloadId);

    // Diff operations skip the jar and zip checks because DiffPatchStep already ran both on the
    // patched file.
    if (!initial.isDiffPatch()) {
      try {
        new JarFile(initial.localFile).close();
      } catch (IOException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_IOEXCEPTION",
            e,
            "Open downloaded APK failed by IOException");
      } catch (SecurityException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_SECURITYEXCEPTION",
            e,
            "Open downloaded APK failed by SecurityException");
      } catch (OutOfMemoryError e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_OOMERROR",
            e,
            "Open downloaded APK failed by OutOfMemoryError");
      }

      try {
        ApkZipVerifier.verify(initial.localFile);
      } catch (ZipHeaderException e) {
        // The ZipHeaderException itself is not passed on as the cause.
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_DOESNT_START_WITH_ZIP_FILE_RECORD",
            null,
            "Open downloaded APK failed by APK not starting with zip file record");
      } catch (FileNotFoundException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_FILENOTFOUNDEXCEPTION",
            e,
            "Open downloaded APK failed by FileNotFoundException");
      } catch (EOFException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_EOFERROR",
            e,
            "Open downloaded APK failed by EOFException");
      } catch (SecurityException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_SECURITYEXCEPTION",
            e,
            "Open downloaded APK failed by SecurityException");
      } catch (IOException e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_IOEXCEPTION",
            e,
            "Open downloaded APK failed by IOException");
      } catch (OutOfMemoryError e) {
        throw new VerifyException(
            "verify_failure_ERROR_OPEN_DOWNLOADED_APK_OOMERROR",
            e,
            "Open downloaded APK failed by OutOfMemoryError");
      }
    }

    // Now we can do signature verification
    if (!signatureChecker.matchesInstalledSignature(initial)) {
      Logger3.log(
          Log.DEBUG,
          "AppUpdateLib",
          StringFormatUtil.formatStrLocaleSafe(
              "Signature of installed app does not match newly downloaded apk.",
              new Object[0]));
      // A mismatch does not throw. It is reported with logEvent instead of the record/logStep pair
      // used for the other outcomes, and it is returned as a state change.
      final JSONObject json = initial.toJson();
      json.put("signing_error", "existing app signed incorrectly");
      logger.logEvent("appupdate_verify_download_failure", json);
      // Update app, setting it to uninstall required.
      final OperationBuilder builder = new OperationBuilder(initial);
      builder.operationState = STATE_UNINSTALL_REQUIRED;
      final Operation updated = builder.build();
      return new StepResult(updated);
    }

    final OperationBuilder builder = new OperationBuilder(initial);
    builder.operationState = STATE_SUCCEEDED;
    // The download id is reset to -1 because the DownloadManager entry was already removed above.
    builder.downloadId = -1L;
    final Operation updated = builder.build();

    // These success events are built from initial, so they carry the verifying state rather than
    // the succeeded one.
    EventLogger3.record(
        logger,
        "appupdate_verify_download_successful",
        initial.toJson());
    logger.logStep(
        "appupdate_verify_download_successful",
        initial.releaseInfo,
        initial.getTransitionParams(),
        "task_success");
    return new StepResult(updated);
  }
}
