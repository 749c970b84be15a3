/*
 * Builds a URI for a file that another app can open: a plain file URI below Android 7, and a
 * content URI under UpdateFileProvider's authority from Android 7 on.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Turns the app's downloaded files into URIs that the package installer can open: a content URI
 * of {@link UpdateFileProvider} from Android 7 on, the file URI before.
 */
public final class ContextFileHelper {
    private final Context context;

    public ContextFileHelper(Context context) {
        this.context = context;
    }

    public final Uri getUri(File file) {
        // From Android 7 on, the platform rejects file URIs passed to other apps, so the content
        // scheme is used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        // The URI path is the file's absolute path; e.g. /a/b.apk becomes a content URI with the
        // authority for this package and the path /a/b.apk.
        return new Uri.Builder().scheme("content")
                .authority(UpdateFileProvider.authority(this.context.getPackageName()))
                .path(file.getAbsolutePath())
                .build();
    }
}
