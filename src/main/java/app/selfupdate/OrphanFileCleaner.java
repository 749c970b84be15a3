/*
 * Deletes entries in the update download directory that no current operation references. It
 * gathers every operation's localFile and localDiffDownloadFile from the UpdateTaskManager and
 * canonicalizes them. Each directory entry whose canonical path is not in that set is removed. A
 * diagnostic event is recorded for any deletion that fails.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Responsible for cleaning the download directory of unused files.
 */
public final class OrphanFileCleaner implements Runnable {
  private final UpdateStorage storage;
  private final EventLogger3 logger;
  private final UpdateTaskManager taskManager;

  public OrphanFileCleaner(
      final UpdateStorage storage,
      final EventLogger3 logger,
      final UpdateTaskManager taskManager) {
    this.storage = storage;
    this.logger = logger;
    this.taskManager = taskManager;
  }

  @Override
  public final void run() {
    Checks.assertNotMainThread();
    final List<File> filesInUse = new ArrayList<>();
    // Both localFile and a diff file held in localDiffDownloadFile count as in use.
    for (final OperationManager manager : (List<OperationManager>) taskManager.getOperations()) {
      final Operation operation = manager.getOperation();
      final File file = operation.localFile;
      if (file != null) {
        filesInUse.add(file);
      }
      final File diffFile = operation.localDiffDownloadFile;
      if (diffFile != null) {
        filesInUse.add(diffFile);
      }
    }

    try {
      // Canonical files make different spellings of one path match, such as a relative path or one
      // through a symlink. An IOException while canonicalizing any in-use file ends the whole pass
      // before anything is deleted.
      final HashSet<File> canonicalFilesInUse = new HashSet<>();
      final Iterator<File> iterator = filesInUse.iterator();
      while (iterator.hasNext()) {
        canonicalFilesInUse.add(iterator.next().getCanonicalFile());
      }
      final File directory = UpdateStorage.getDownloadDirectory(storage);
      if (directory.exists()) {
        Checks.checkState(directory.isDirectory());
        final File[] files = directory.listFiles();
        if (files != null) {
          for (final File file : files) {
            File canonicalFile = null;
            try {
              // An entry that cannot be canonicalized is logged and kept, because canonicalFile
              // stays null.
              canonicalFile = file.getCanonicalFile();
            } catch (IOException e) {
              Logger3.logThrowableFormatted(
                  "AppUpdateLib", e, "Could not get canonical file for %s, skipping.", new Object[]{file});
            }
            if (canonicalFile != null && !canonicalFilesInUse.contains(canonicalFile)) {
              // File.delete returns false for a non-empty subdirectory, so such entries end up in
              // the failure report below.
              final boolean deleted = file.delete();
              if (DebugLog.isEnabled() && deleted) {
                DebugLog.log("Removed orphaned file: " + file);
              }
              if (!deleted) {
                if (DebugLog.isEnabled()) {
                  DebugLog.log("Failed to delete orphaned file: " + file);
                }
                // The failure event goes to the storage's logger. It includes existence,
                // permissions, type and size to help explain why delete returned false.
                final EventLogger3 storageLogger = storage.logger;
                final JSONObject json = new JSONObject();
                JsonFields.putString(json, "path", file.getPath());
                JsonFields.putBoolean(json, "exists", file.exists());
                JsonFields.putBoolean(json, "can_read", file.canRead());
                JsonFields.putBoolean(json, "can_write", file.canWrite());
                JsonFields.putBoolean(json, "can_execute", file.canExecute());
                JsonFields.putBoolean(json, "is_file", file.isFile());
                JsonFields.putBoolean(json, "is_directory", file.isDirectory());
                JsonFields.putLong(json, "file_size_in_bytes", file.length());
                EventLogger3.record(storageLogger, "appupdate_failed_to_delete_orphaned_file", json);
              }
            }
          }
        }
      }
    } catch (IOException e) {
      logger.logException("appupdate_error_ioexception_cleaning_files", null, e);
    }
  }
}
