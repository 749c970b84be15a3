/*
 * Defines one cleanup step for the backup directory; returning true from clean stops the steps
 * after it.
 */
package app.selfupdate;

import java.io.File;

public interface BackupCleaner {
    boolean clean(File backupDirectory);
}
