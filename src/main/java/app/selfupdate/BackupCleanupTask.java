/*
 * Runs the manager's cleaners against the backup directory in array order and stops at the first
 * one that returns true. The static BackupManager.cleanupStarted flag gates the whole run, so once
 * it is set, later runs of any task instance do nothing.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;

public final class BackupCleanupTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.videolite.uploader.backup.BackupManager$3";
    public final BackupManager manager;
    public final Context context;

    public BackupCleanupTask(BackupManager backupManager, Context context) {
        this.manager = backupManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!BackupManager.cleanupStarted) {
            // The flag is set before any cleaner runs, so it stays set even if a cleaner throws.
            BackupManager.cleanupStarted = true;
            File backupDirectoryInstance = BackupManager.getBackupDirectoryInstance(this.context);
            // Stop at the first cleaner that reports it handled the cleanup
            for (BackupCleaner backupCleaner : this.manager.cleaners) {
                if (backupCleaner.clean(backupDirectoryInstance)) {
                    return;
                }
            }
        }
    }
}
