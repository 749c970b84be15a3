package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Turns the app's downloaded files into URIs that the package installer can open.
 */
public final class ContextFileHelper {
    public final Context context;

    public ContextFileHelper(Context context) {
        this.context = context;
    }

    public final Uri getUri(File file) {
        return Uri.fromFile(file);
    }
}
