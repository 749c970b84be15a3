/*
 * Caps the total size of backups at a fraction of the directory's usable space by deleting the
 * oldest files first. It always returns false, so the next cleaner still runs.
 */
package app.selfupdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public final class SpaceStrategyCleaner implements BackupCleaner {
    private final BackupFileDeleter deleter;
    private final double maxSizeRatio;

    public SpaceStrategyCleaner(BackupFileDeleter backupFileDeleter, double maxSizeRatio) {
        this.deleter = backupFileDeleter;
        this.maxSizeRatio = maxSizeRatio;
    }

    @Override // app.selfupdate.BackupCleaner
    public final boolean clean(File backupDirectory) {
        File[] listFiles = backupDirectory.listFiles();
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList(Arrays.asList(listFiles));
            long usableSpace = backupDirectory.getUsableSpace();
            // For example, 1000 MiB usable and a ratio of 0.2 give a 200 MiB cap.
            long maxTotalSize = (long) (usableSpace * this.maxSizeRatio);
            long totalSize = 0;
            for (File file : listFiles) {
                totalSize += file.length();
            }
            // When the total is exactly at the cap, the list is sorted but the loop below deletes
            // nothing.
            if (totalSize >= maxTotalSize) {
                // Delete the oldest files first until the total fits
                Collections.sort(arrayList, new LastModifiedComparator());
                long remainingSize = totalSize;
                while (remainingSize > maxTotalSize) {
                    File oldestFile = (File) arrayList.remove(0);
                    // The size is subtracted whether or not the delete succeeds. For example, with
                    // 250 MiB total, a 200 MiB cap and oldest files of 30 and 40 MiB, both are
                    // deleted, leaving 180.
                    remainingSize -= oldestFile.length();
                    BackupFileDeleter backupFileDeleter = this.deleter;
                    backupFileDeleter.deleteBackupFile(oldestFile, String.format(Locale.ROOT, "%s: backupSizeSum=%d", "SpaceStrategyCleaner", Long.valueOf(totalSize)));
                }
            }
        }
        return false;
    }
}
