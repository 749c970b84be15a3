/*
 * Holds a fetched file, whether it came from the store, and an int status; all three are fixed at
 * construction.
 */
package app.selfupdate;

import java.io.File;

/**
 * A fetched resource file, whether it came from the store, and the fetch status (0: from the
 * store, 1: downloaded).
 */
public final class LanguagePackResult {
    public final File file;
    public final boolean fromCache;
    public final int status;

    public LanguagePackResult(File file, boolean fromCache, int status) {
        this.file = file;
        this.fromCache = fromCache;
        this.status = status;
    }
}
