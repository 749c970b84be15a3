/*
 * Manages a backup directory under the app's files directory. It decides whether a file is small
 * enough to back up, copies a file into a backup through a temporary file, checks that the
 * directory is usable, and names each backup from a size string and a hashed key. The constructor
 * builds the cleanup strategies in a fixed order, and BackupCleanupTask runs them. Background work
 * goes to one shared single-thread executor, whose threads report uncaught errors through this
 * manager's logger.
 */
package app.selfupdate;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackupManager {
    /**
     * Free-space floor in MiB: ensureBackupDirectoryUsable refuses when free bytes fall below it,
     * and SpaceRunsOutCleaner receives the same value.
     */
    private final int minFreeSpaceMb;

    public final EventLogger logger;

    public final BackupCleaner[] cleaners;

    public final int maxBackupSizeMb;

    public final double maxBackupSpaceRatio;
    /**
     * Static, so it is shared by all instances; BackupCleanupTask sets it before running cleaners.
     */
    public static boolean cleanupStarted;
    /**
     * Created lazily by runOnBackupThread and shared by every manager; with one thread, submitted
     * tasks run one at a time in submission order.
     */
    public static ExecutorService executor;

    public BackupManager(int maxBackupSizeMb, double maxBackupSpaceRatio, int minFreeSpaceMb, double spaceRunsOutBackupSpaceRatio, Map<String, Object> extraParams, Clock5 clock) {
        this.maxBackupSizeMb = maxBackupSizeMb;
        this.maxBackupSpaceRatio = maxBackupSpaceRatio;
        this.minFreeSpaceMb = minFreeSpaceMb;
        BackupFileDeleter backupFileDeleter = new BackupFileDeleter(this);
        // Order matters: SpaceRunsOutCleaner returns true when space is short, which ends the run.
        // The other two always return false, so both run otherwise.
        this.cleaners = new BackupCleaner[]{new SpaceRunsOutCleaner(backupFileDeleter, minFreeSpaceMb), new SpaceStrategyCleaner(backupFileDeleter, spaceRunsOutBackupSpaceRatio), new TimeStrategyCleaner(backupFileDeleter)};
        this.logger = new EventLogger(extraParams, clock);
    }

    /**
     * The limit is the smaller of maxBackupSizeMb and maxBackupSpaceRatio times free space, and
     * that smaller value is then multiplied by 1 MiB. For example, with max 100, ratio 0.1 and 500
     * MiB free, the limit is min(100, 50) = 50, so the file must be under 50 MiB.
     */
    public final boolean canBackupFile(File file) {
        long freeSpace = BackupFiles.getFreeSpaceBytes();
        // The long cast truncates before scaling to bytes. For example, ratio 0.1 with 455 MiB
        // free gives 45.5, which becomes a 45 MiB limit.
        return file.length() < 1048576 * ((long) Math.min(this.maxBackupSizeMb, this.maxBackupSpaceRatio * (freeSpace / 1048576.0)));
    }

    public final void createAndCopyToBackupFile(File sourceFile, File backupFile) {
        // Any old backup is removed first so the rename below goes to a free path.
        if (backupFile.exists()) {
            backupFile.delete();
        }
        IOException cause = null;
        try {
            // Copy into a temporary file first, then move it into place
            File tempFile = new File(StringUtils2.concat(backupFile.getAbsolutePath(), ".pmt"));
            // If the temp file already exists, createNewFile returns false, nothing is copied, and
            // control falls through to log a failure.
            if (tempFile.createNewFile()) {
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    if (sourceFile.exists()) {
                        fileInputStream = new FileInputStream(sourceFile);
                        fileOutputStream = new FileOutputStream(tempFile);
                        FileChannel channel = fileInputStream.getChannel();
                        channel.transferTo(0L, channel.size(), fileOutputStream.getChannel());
                    }
                } finally {
                    // Close errors are swallowed, so a failure closing the input does not stop the
                    // output from being closed.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException unused2) {
                        }
                    }
                }
                tempFile.renameTo(backupFile);
                EventLogger.logEvent(this.logger, "media_upload_backup_create", null);
                return;
            }
        } catch (IOException e) {
            cause = e;
        }
        // Reached when createNewFile returned false or an IOException was thrown; in the first
        // case the cause is null.
        this.logger.logException(new IOException("create backup file failed", cause));
    }

    public final boolean ensureBackupDirectoryUsable(Context context) {
        // This check runs before the directory is touched. With minFreeSpaceMb 200 and 150 MiB
        // free, it returns false without creating or logging anything.
        if (BackupFiles.getFreeSpaceBytes() < this.minFreeSpaceMb * 1048576L) {
            return false;
        }
        File backupDirectoryInstance = getBackupDirectoryInstance(context);
        if (!backupDirectoryInstance.exists() && !backupDirectoryInstance.mkdirs()) {
            this.logger.logException(new IOException("create backup directory failed"));
            return false;
        } else if (backupDirectoryInstance.exists() && backupDirectoryInstance.isDirectory() && backupDirectoryInstance.canRead() && backupDirectoryInstance.canWrite()) {
            return true;
        } else {
            // Any other state, such as a plain file at that path or missing read or write
            // permission, is logged with all four flags.
            this.logger.logException(new IOException(String.format(Locale.ROOT, "backup directory illegal state: exists=%b, isDirectory=%b, canRead=%b, canWrite=%b", Boolean.valueOf(backupDirectoryInstance.exists()), Boolean.valueOf(backupDirectoryInstance.isDirectory()), Boolean.valueOf(backupDirectoryInstance.canRead()), Boolean.valueOf(backupDirectoryInstance.canWrite()))));
            return false;
        }
    }

    public static File getBackupDirectoryInstance(Context context) {
        return new File(context.getFilesDir(), "videolite-bk");
    }

    public static File getBackupFile(Context context, String finalSize, String origSha256) {
        File backupDirectoryInstance = getBackupDirectoryInstance(context);
        try {
            // The key is hashed when the algorithm is available; otherwise the raw key is used
            // as-is.
            origSha256 = BackupFiles.hash(origSha256);
        } catch (NoSuchAlgorithmException unused) {
        }
        // At most 12 characters are kept, so a shorter key is used whole. For example, size 1024
        // with hashed key abcdef0123456789 gives the name 1024_abcdef012345.
        String hashPrefix = origSha256.substring(0, Math.min(origSha256.length(), 12));
        return new File(backupDirectoryInstance, String.format(Locale.ROOT, "%s_%s", finalSize, hashPrefix));
    }

    public static File getValidBackupFile(Context context, String finalSize, String origSha256) {
        if (context == null || TextUtils.isEmpty(finalSize) || TextUtils.isEmpty(origSha256)) {
            return null;
        }
        File backupFile = getBackupFile(context, finalSize, origSha256);
        // Also returns null when the file fails BackupFiles.isValidFile.
        if (!BackupFiles.isValidFile(backupFile)) {
            return null;
        }
        return backupFile;
    }

    public static void runOnBackupThread(BackupManager backupManager, Runnable runnable) {
        ExecutorService executorService;
        synchronized (backupManager) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(new BackupThreadFactory(backupManager));
            }
            executorService = executor;
        }
        executorService.execute(runnable);
    }
}
