/*
 * Gives the folder under the app's files directory where update APKs are written, and creates it
 * when it is first needed. The Nougat flag, fixed at construction, decides whether the folder is
 * also opened to other apps.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded and patched APKs are kept: a folder of the app's files, readable by the
 * installer from Nougat on through a content URI, before that through the file itself.
 */
public final class UpdateStorage {
    public final Context context;
    public final EventLogger3 logger;
    private final boolean isNougatOrLater;

    public UpdateStorage(Context context, EventLogger3 logger, boolean isNougatOrLater) {
        this.context = context;
        this.logger = logger;
        this.isNougatOrLater = isNougatOrLater;
    }

    /**
     * The download folder, made on first use; before Nougat the installer opens the file itself,
     * so the folder is left readable to it.
     */
    public static File getDownloadDirectory(UpdateStorage storage) {
        // The folder is the fixed subfolder "appupdate" of the files directory, so every call
        // returns the same path.
        File directory = new File(storage.context.getFilesDir(), "appupdate");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // With ownerOnly false, setReadable and setExecutable grant the bits to every user;
        // execute on a directory lets another app pass through it to reach the file. This happens
        // only when the flag is false.
        if (!storage.isNougatOrLater) {
            directory.setReadable(true, false);
            directory.setExecutable(true, false);
        }
        return directory;
    }
}
