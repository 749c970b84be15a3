/*
 * Deletes every backup whose last-modified time is more than the TTL before now, regardless of
 * free space, and returns false.
 */
package app.selfupdate;

import java.io.File;
import java.util.Locale;

public final class TimeStrategyCleaner implements BackupCleaner {
    /**
     * 172800000 ms is 48 hours.
     */
    private static final long BACKUP_FILE_TTL_MS = 172800000;
    private final BackupFileDeleter deleter;

    public TimeStrategyCleaner(BackupFileDeleter backupFileDeleter) {
        this.deleter = backupFileDeleter;
    }

    @Override // app.selfupdate.BackupCleaner
    public final boolean clean(File backupDirectory) {
        // Read only so it can go into the log reason.
        long usableSpace = backupDirectory.getUsableSpace();
        long currentTimeMillis = System.currentTimeMillis();
        File[] listFiles = backupDirectory.listFiles();
        if (listFiles == null) {
            return false;
        }
        for (File file : listFiles) {
            // For example, a file modified 49 hours ago has an age above the TTL and is deleted,
            // while one modified exactly 48 hours ago is kept.
            long age = currentTimeMillis - file.lastModified();
            if (age > BACKUP_FILE_TTL_MS) {
                BackupFileDeleter backupFileDeleter = this.deleter;
                backupFileDeleter.deleteBackupFile(file, String.format(Locale.ROOT, "%s: spaceLeft=%d, ttlMs=%d, now=%d, lastModified=%d", "TimeStrategyCleaner", Long.valueOf(usableSpace), Long.valueOf((long) BACKUP_FILE_TTL_MS), Long.valueOf(currentTimeMillis), Long.valueOf(file.lastModified())));
            }
        }
        return false;
    }
}
