/*
 * Deletes every entry in the backup directory when usable space falls below the free-space floor.
 * It then reports the cleanup as handled, so later cleaners are skipped.
 */
package app.selfupdate;

import java.io.File;
import java.util.Locale;

public final class SpaceRunsOutCleaner implements BackupCleaner {
    private final BackupFileDeleter deleter;
    private final int minFreeSpaceMb;

    public SpaceRunsOutCleaner(BackupFileDeleter backupFileDeleter, int minFreeSpaceMb) {
        this.deleter = backupFileDeleter;
        this.minFreeSpaceMb = minFreeSpaceMb;
    }

    @Override // app.selfupdate.BackupCleaner
    public final boolean clean(File backupDirectory) {
        long usableSpace = backupDirectory.getUsableSpace();
        // For example, with a 200 MiB floor and 150 MiB usable, every listed entry is deleted and
        // true is returned; with 250 MiB usable it returns false.
        if (usableSpace < this.minFreeSpaceMb * 1048576L) {
            File[] listFiles = backupDirectory.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    BackupFileDeleter backupFileDeleter = this.deleter;
                    backupFileDeleter.deleteBackupFile(file, String.format(Locale.ROOT, "%s: backupDir=%s, spaceLeft=%d", "SpaceRunsOutCleaner", backupDirectory, Long.valueOf(usableSpace)));
                }
            }
            // True is returned even when the listing is null and nothing is deleted.
            return true;
        }
        return false;
    }
}
