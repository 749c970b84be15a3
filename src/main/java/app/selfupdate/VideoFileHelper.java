/*
 * Takes the application context from the service locator at construction; createSegmentFile then
 * creates the video_segments cache folder when it is missing and makes a new, uniquely named empty
 * file in it, such as clip_ followed by random digits and .mp4 for the name clip.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Makes the files transcoded video segments are written to, in the app's cache folder. */
public final class VideoFileHelper {
    private final Context context;

    public VideoFileHelper(Injector injector) {
        this.context = ((Context) ServiceLocator.lookup(-1, 41298, injector)).getApplicationContext();
    }

    public File createSegmentFile(String name) throws IOException {
        File folder = new File(context.getCacheDir(), "video_segments");
        // isDirectory is checked first, so an existing folder never fails because mkdirs returns
        // false for it.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        return File.createTempFile(name + "_", ".mp4", folder);
    }
}
