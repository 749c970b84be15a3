package app.selfupdate;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Says whether a file may be deleted after upload: only files the app keeps in its own storage
 * (internal files and cache, external cache), never the user's own media.
 */
public final class FileChecker {
    private final Context context;

    public FileChecker(Context context) {
        this.context = context;
    }

    public boolean shouldDelete(File file) {
        try {
            String path = file.getCanonicalPath();
            return isUnder(path, context.getFilesDir())
                    || isUnder(path, context.getCacheDir())
                    || isUnder(path, context.getExternalCacheDir());
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isUnder(String path, File dir) throws IOException {
        return dir != null && path.startsWith(dir.getCanonicalPath() + File.separator);
    }
}
