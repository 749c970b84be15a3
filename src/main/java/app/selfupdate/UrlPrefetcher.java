package app.selfupdate;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Downloads the images of stored stories ahead of time (service 41075), into the app's cache
 * directory under the story's cache key, on the background executor. An image already there is
 * not fetched again.
 */
public class UrlPrefetcher {
    private final File directory;
    private final Executor executor;

    public UrlPrefetcher(Injector injector) {
        this.directory = new File(((Context) ServiceLocator.lookup(-1, 41298, injector)).getCacheDir(), "feed_images");
        this.executor = (Executor) ServiceLocator.lookup(-1, 34305, injector);
    }

    /** The file the image of the cache key is kept in. */
    public File fileFor(String cacheKey) {
        return new File(directory, Integer.toHexString(cacheKey.hashCode()));
    }

    public void prefetch(String url, String cacheKey) {
        File target = fileFor(cacheKey);
        if (target.exists()) {
            return;
        }
        executor.execute(() -> download(url, target));
    }

    private void download(String url, File target) {
        try {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            target.delete();
            Log.w("UrlPrefetcher", "Prefetch of " + url + " failed", e);
        }
    }
}
