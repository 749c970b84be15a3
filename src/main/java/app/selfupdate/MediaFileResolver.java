/*
 * Maps a media uri to the local file behind it.
 */
package app.selfupdate;

import android.net.Uri;

import java.io.File;

/** The file a media item's uri names (service 33618). */
public interface MediaFileResolver {
    File getFile(Uri uri);
}
