/*
 * Opens the model disk cache with VERSION and CacheField.COUNT; an IOException from opening is
 * rethrown unchecked, so the constructors need no throws clause.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The cache of downloaded models, one entry per model name (its MD5 in hex) holding the values
 * CacheField names. Without a directory it lives in "mlkit_models" under the temporary directory,
 * which on Android is the app's cache directory.
 */
public final class ModelCache extends ModelCacheHolder {
    /**
     * Written into the journal header; a cache opened later with another value fails the header
     * check and is dropped and started empty.
     */
    public static final int VERSION = 1;

    public ModelCache() {
        this(new File(System.getProperty("java.io.tmpdir"), "mlkit_models"));
    }

    public ModelCache(File directory) {
        super(open(directory));
    }

    private static ModelDiskCache open(File directory) {
        try {
            return ModelDiskCache.open(directory, VERSION, CacheField.COUNT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
