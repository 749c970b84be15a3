/*
 * Only the folder's files are removed when a stream stops; the folder itself is kept for the next
 * session.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;

/**
 * The shared storage of a live stream's media files (the app's cache folder "live_media"): made
 * when a stream's session is created, and emptied when it stops.
 */
public final class AndroidMediaStorage implements StreamEventListener {
    public static AndroidMediaStorage instance;

    public final File directory;

    public AndroidMediaStorage(Context context) {
        this.directory = new File(context.getCacheDir(), "live_media");
    }

    @Override
    public void onSessionCreated() {
        // isDirectory is checked first, so mkdirs runs only when the folder is missing. A failure
        // is logged as a warning and the session goes on.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Logger3.logWarning("AndroidMediaStorage", "Could not create " + directory);
        }
    }

    @Override
    public void onSessionStopped() {
        // listFiles gives null when the folder is absent or unreadable, and then nothing is
        // deleted. Only direct entries are deleted, and a subfolder that is not empty fails and is
        // logged.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Logger3.logWarning("AndroidMediaStorage", "Could not delete " + file);
                }
            }
        }
    }
}
