/*
 * The interface media jobs write their files through; FileChecker implements it over the cache
 * directory.
 */
package app.selfupdate;

import java.io.File;

/**
 * The app's storage for the files media jobs write: a new temp file, or a named file of a kind, in
 * the given area ({@link AbrState#TEMP_FILE} or {@link AbrState#CACHE}).
 */
public interface FileStorage {
    File createTempFile(String prefix, String suffix, Integer area);

    File getFile(String type, String name, Integer area);
}
