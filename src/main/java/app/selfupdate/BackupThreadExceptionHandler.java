/*
 * Turns any exception that escapes a backup-thread task into an IOException wrapping it. That
 * IOException is logged through the logger of the manager behind the thread factory.
 */
package app.selfupdate;

import java.io.IOException;

public final class BackupThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final BackupThreadFactory threadFactory;

    public BackupThreadExceptionHandler(BackupThreadFactory backupThreadFactory) {
        this.threadFactory = backupThreadFactory;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable exception) {
        this.threadFactory.manager.logger.logException(new IOException("uncaughtException for backup", exception));
    }
}
