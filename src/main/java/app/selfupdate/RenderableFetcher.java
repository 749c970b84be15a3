/*
 * Downloads Keyframes animation files on a background executor and remembers the last ten built
 * models by their attributes. fetchModelAsync picks the file name, reads the whole file over HTTP,
 * and caches the model. getCachedModel only reads that cache, so it returns null until a fetch for
 * equal attributes has finished.
 */
package app.selfupdate;

import android.util.LruCache;

import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Fetches Showreel animations (one per context, shared by its providers): the Keyframes document
 * of the attributes' animation file from the media server (the {@code resources.endpoint} server,
 * under /files/showreel/FILE) on the background executor, and keeps the last ten fetched by their
 * attributes. The attributes name no images for the animation's tagged layers, so a fetched
 * animation shows its own.
 */
public final class RenderableFetcher {
    public static InjectionState injectionState;
    static final String DEFAULT_FILE_NAME = "ShowreelNativeFB4AFeed.kf";

    private final ExecutorService executor;
    /**
     * LruCache matches keys by the attributes' equals and hashCode; the eleventh distinct entry
     * evicts the least recently used one.
     */
    private final LruCache<ShowreelAttributes, RenderableModel> models = new LruCache<>(10);

    public RenderableFetcher(AppInjector injector) {
        this.executor = (ExecutorService) ServiceLocator.lookup(-1, 34274, injector);
    }

    /** The animation fetched before for these attributes, or null. */
    public RenderableModel getCachedModel(String sessionId, String clientName, ShowreelAttributes attributes, String loggingExtras) {
        // The session, client and extras arguments play no part in the lookup.
        return models.get(attributes);
    }

    public ListenableFuture fetchModelAsync(String sessionId, String clientName, ShowreelAttributes attributes, String loggingExtras, Object unused) {
        return MoreExecutors.listeningDecorator(executor).submit(() -> {
            // When the attributes name no file, the default Showreel file is fetched.
            String file = attributes.keyframesFileName != null ? attributes.keyframesFileName : DEFAULT_FILE_NAME;
            RenderableModel model = new RenderableModel(read(DownloadClient.endpoint() + "/files/showreel/" + file), ImmutableMap.of(), null);
            // Two fetches of equal attributes both download, and the later put wins. A failed read
            // throws out of the task, which fails the future and caches nothing.
            models.put(attributes, model);
            return model;
        });
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only 200 counts as success, and the body is read only then.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Fetching " + url + " failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies the body in 8 KB chunks until the end of the stream, so the whole file
                // ends up in memory.
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
