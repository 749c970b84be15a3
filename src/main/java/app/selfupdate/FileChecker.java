/*
 * Decides whether a file may be deleted by comparing canonical paths with the app's own storage
 * roots. It places media files under the cache directory, in one of two subfolders chosen by area.
 * Both file-making methods create their directories when needed, so callers need not.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Says whether a file may be deleted after upload: only files the app keeps in its own storage
 * (internal files and cache, external cache), never the user's own media. As the app's file
 * storage (service 33647) it makes the temp and cache files of media jobs in the cache directory.
 */
public final class FileChecker implements FileStorage {
    private final Context context;

    public FileChecker(Context context) {
        this.context = context;
    }

    public boolean shouldDelete(File file) {
        try {
            // Canonical paths resolve ".." and symbolic links, so a path that only looks as if it
            // lies in app storage is not counted. Any IO error answers false, which keeps the
            // file.
            String path = file.getCanonicalPath();
            return isUnder(path, context.getFilesDir())
                    || isUnder(path, context.getCacheDir())
                    || isUnder(path, context.getExternalCacheDir());
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isUnder(String path, File dir) throws IOException {
        // Adding the separator keeps a sibling such as "files2" from matching "files"; a null
        // directory, such as a missing external cache, matches nothing.
        return dir != null && path.startsWith(dir.getCanonicalPath() + File.separator);
    }

    @Override
    public File createTempFile(String prefix, String suffix, Integer area) {
        try {
            return File.createTempFile(prefix, suffix, areaDir(area));
        } catch (IOException e) {
            // Wraps the checked error so the interface method need not declare it.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public File getFile(String type, String name, Integer area) {
        File dir = new File(areaDir(area), type);
        dir.mkdirs();
        return new File(dir, name);
    }

    private File areaDir(Integer area) {
        File dir = new File(context.getCacheDir(), area == AbrState.TEMP_FILE ? "media_temp" : "media_cache");
        dir.mkdirs();
        return dir;
    }
}
