/*
 * Turns a downloaded binary diff into a full APK. It only acts when the operation is in the
 * diff-patching state. It finds the installed APK of the release's package through PackageManager
 * and uses the bsdiff-based ApkPatcher to apply the diff to it. The patched file is then checked
 * by opening it as a jar and passing it to ApkZipVerifier. On success, a copy of the operation in
 * the verifying state, pointing at the patched file, goes to the DownloadVerifyStep this step was
 * built with. DownloadStep produces the state and the diff file consumed here.
 */
package app.selfupdate;

import static app.selfupdate.OperationState.STATE_DIFF_PATCHING;
import static app.selfupdate.OperationState.STATE_VERIFYING;

import android.content.pm.PackageManager;

import com.facebook.common.patch.core.BsdiffNativeLibrary;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

import org.json.JSONObject;

public final class DiffPatchStep implements UpdateStep {
  private final UpdateStorage storage;
  private final DownloadVerifyStep verifyStep;
  private final EventLogger3 logger;
  private final InjectProvider diffPatcherProvider;

  public DiffPatchStep(
      final UpdateStorage storage,
      final DownloadVerifyStep verifyStep,
      final EventLogger3 logger,
      final InjectProvider diffPatcherProvider) {
    this.storage = storage;
    this.verifyStep = verifyStep;
    this.logger = logger;
    this.diffPatcherProvider = diffPatcherProvider;
  }

  @Override
  public final StepResult execute(final Operation initial) throws Exception {
    // All three conditions must hold. Otherwise an empty StepResult is returned and no file is
    // touched, so a diff operation that has lost its diff file is never patched here.
    if (initial.operationState == STATE_DIFF_PATCHING && initial.isDiffPatch() && initial.localDiffDownloadFile != null) {
      final long startTimeMillis = System.currentTimeMillis();
      EventLogger3.record(
          logger,
          "appupdate_patch_start",
          initial.toJson());
      logger.logStep(
          "appupdate_patch_start",
          initial.releaseInfo,
          initial.getTransitionParams(),
          "task_start");

      File oldApkFile;
      try {
        // The installed APK is the base the diff is applied to. A missing package is logged and
        // then surfaces as a PatchException rather than a NameNotFoundException.
        final String sourceDir = storage.context.getPackageManager()
            .getPackageInfo(initial.releaseInfo.packageName, 0).applicationInfo.sourceDir;
        oldApkFile = new File(sourceDir);
      } catch (PackageManager.NameNotFoundException e) {
        Logger3.logThrowable("AppUpdateLib", "Could not get current application APK file path", e);
        oldApkFile = null;
      }

      if (oldApkFile == null) {
        throw new PatchException(
            "patch_failure_ERROR_NO_CURRENT_APP_APK",
            null,
            "Patch Diff Failed (ERROR_NO_CURRENT_APP_APK)");
      }

      // The provider is asked on every run and a null result fails the step, although the patch
      // below is applied by a newly built ApkPatcher.
      final ApkDiffPatcher diffPatcher = (ApkDiffPatcher) diffPatcherProvider.get();
      if (diffPatcher == null) {
        throw new PatchException(
            "patch_failure_APK_DIFF_PATCHER_NOT_PROVIDED",
            null,
            "APK Diff Patcher is null");
      }

      // Output is keyed by download id. For example, id 42 gives temp_patched_42.apk beside the
      // temp_42.apk diff written by DownloadStep.
      final File patchedFile = new File(
          UpdateStorage.getDownloadDirectory(storage),
          "temp_patched_" + initial.downloadId + ".apk");

      try {
        new ApkPatcher(new BsdiffNativeLibrary())
            .patch(oldApkFile, initial.localDiffDownloadFile, patchedFile);
      } catch (Throwable e) {
        throw new PatchException(
            "patch_failure_ERROR_PATCH_DIFF_APK_FAILURE",
            e,
            "Patch Diff Failed (ERROR_PATCH_DIFF_APK_FAILURE)");
      }

      // The patched APK is made readable by all users, since ownerOnly is false. The diff is
      // deleted only after patching succeeded, because every failure above throws first.
      patchedFile.setReadable(true, false);
      initial.localDiffDownloadFile.delete();

      try {
        new JarFile(patchedFile).close();
      } catch (IOException e) {
        throw new PatchException(
            "patch_failure_ERROR_OPEN_DOWNLOADED_APK_IOEXCEPTION",
            e,
            "Open downloaded APK failed by IOException");
      } catch (SecurityException e) {
        throw new PatchException(
            "patch_failure_ERROR_OPEN_DOWNLOADED_APK_SECURITYEXCEPTION",
            e,
            "Open downloaded APK failed by SecurityException");
      } catch (OutOfMemoryError e) {
        throw new PatchException(
            "patch_failure_ERROR_OPEN_DOWNLOADED_APK_OOMERROR",
            e,
            "Open downloaded APK failed by OutOfMemoryError");
      }

      // Exceptions from ApkZipVerifier leave this method unwrapped. DownloadVerifyStep skips this
      // check for diff operations, so this is the only zip check a patched APK gets.
      ApkZipVerifier.verify(patchedFile);

      final OperationBuilder builder = new OperationBuilder(initial);
      builder.operationState = STATE_VERIFYING;
      builder.localFile = patchedFile;
      final Operation updated = builder.build();

      final long endTimeMillis = System.currentTimeMillis();

      final JSONObject json = initial.toJson();
      // Elapsed time is only reported when the clock did not go backwards.
      if (endTimeMillis >= startTimeMillis) {
        JsonFields.putLong(json, "time_elapsed", endTimeMillis - startTimeMillis);
      }
      EventLogger3.record(
          logger,
          "appupdate_patch_successful",
          json);
      logger.logStep(
          "appupdate_patch_successful",
          initial.releaseInfo,
          initial.getTransitionParams(),
          "task_success");

      // Continuing with verifyStep sends the patched file on to signature checking.
      return new StepResult(updated, verifyStep, 0L);

    } else {
      return new StepResult();
    }
  }
}
