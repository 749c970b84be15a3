package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns the app's downloaded files into URIs that the package installer can open.
 */
public final class ContextFileHelper {

    public ContextFileHelper(Context context) {
    }

    public final Uri getUri(File file) {
        return Uri.fromFile(file);
    }
}
