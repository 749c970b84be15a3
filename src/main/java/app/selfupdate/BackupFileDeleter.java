/*
 * Deletes one backup file. Only when the delete succeeds does it log a media_upload_backup_delete
 * event with the file path and the caller's reason string.
 */
package app.selfupdate;

import java.io.File;
import java.util.HashMap;

public final class BackupFileDeleter {
    private final BackupManager manager;

    public BackupFileDeleter(BackupManager backupManager) {
        this.manager = backupManager;
    }

    public final void deleteBackupFile(File file, String logPrefix) {
        BackupManager backupManager = this.manager;
        // A failed delete, including one for a file that is already gone, returns false and logs
        // nothing.
        if (file.delete()) {
            EventLogger eventLogger = backupManager.logger;
            String path = file.getPath();
            HashMap hashMap = new HashMap();
            hashMap.put("backup_file_deleted_name", path);
            hashMap.put("backup_file_deleted_reason", logPrefix);
            EventLogger.logEvent(eventLogger, "media_upload_backup_delete", hashMap);
        }
    }
}
