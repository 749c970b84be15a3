/*
 * Makes plain threads for the backup executor, giving each one its own handler that reports
 * uncaught exceptions through the manager's logger.
 */
package app.selfupdate;

import java.util.concurrent.ThreadFactory;

public final class BackupThreadFactory implements ThreadFactory {
    public final BackupManager manager;

    public BackupThreadFactory(BackupManager backupManager) {
        this.manager = backupManager;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable command) {
        Thread thread = new Thread(command);
        thread.setUncaughtExceptionHandler(new BackupThreadExceptionHandler(this));
        return thread;
    }
}
