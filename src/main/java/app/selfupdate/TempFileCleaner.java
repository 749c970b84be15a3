/*
 * deleteFiles removes the temp file whenever it is non-null, and the primary file only while
 * keepPrimary is false. keepPrimary can change after construction. Delete results are ignored, so
 * a failed delete goes unreported.
 */
package app.selfupdate;

import java.io.File;

/** Deletes a temporary file and, unless it is kept, the primary file. */
public final class TempFileCleaner {

    public final File primaryFile;
    public final File tempFile;
    public boolean keepPrimary;

    public TempFileCleaner(final File primaryFile, final File tempFile, final boolean keepPrimary) {
        this.primaryFile = primaryFile;
        this.tempFile = tempFile;
        this.keepPrimary = keepPrimary;
    }

    public final void deleteFiles() {
        if (this.tempFile != null) {
            this.tempFile.delete();
        }
        if (!this.keepPrimary && this.primaryFile != null) {
            this.primaryFile.delete();
        }
    }
}
