/*
 * Maps a uri to a File. A null scheme, meaning a bare path, or exactly "file" passes; anything
 * else throws.
 */
package app.selfupdate;

import android.net.Uri;

import java.io.File;

/**
 * Built by ServiceProvider for service 33618: resolves a media item's uri to its file. Only file
 * uris (or bare paths) name a file.
 */
public class HyX implements MediaFileResolver {
    public HyX(Injector injector) {
    }

    @Override
    public File getFile(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equals(scheme)) {
            throw new IllegalArgumentException("Not a file uri: " + uri);
        }
        return new File(uri.getPath());
    }
}
