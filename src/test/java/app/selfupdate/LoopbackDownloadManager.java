/*
 * Replaces the platform's download service during tests. enqueue performs the whole HTTP fetch
 * synchronously, writes the body to a temporary file and sets the request's status, sizes and
 * final state before it returns. openDownloadedFile later reopens that file by the same id.
 */
package app.selfupdate;

import android.app.DownloadManager;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Test stand-in for the platform download service: an enqueued request is fetched at once over
 * HTTP (from the release server on 127.0.0.1) and then reads as successful or failed.
 */
@Implements(DownloadManager.class)
public class LoopbackDownloadManager extends ShadowDownloadManager {
    /**
     * The map is static, so openDownloadedFile finds a file whichever shadow instance enqueued it.
     * Failed downloads never get an entry.
     */
    private static final Map<Long, File> FILES = new ConcurrentHashMap<>();

    @Override
    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        // Calling super first registers the request with the base shadow and provides the id that
        // is returned even if the download fails.
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
            // Any status other than 200, redirects included, marks the download as failed without
            // creating a file.
            if (connection.getResponseCode() != 200) {
                shadow.setStatus(DownloadManager.STATUS_FAILED);
                return id;
            }
            File file = File.createTempFile("download", ".bin");
            try (InputStream in = connection.getInputStream()) {
                // The whole body is read into memory before it is written out.
                Files.write(file.toPath(), in.readAllBytes());
            }
            FILES.put(id, file);
            shadow.setTotalSize(file.length());
            // Setting both sizes to the file's length makes the download read as complete.
            shadow.setBytesSoFar(file.length());
            shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            shadow.setStatus(DownloadManager.STATUS_FAILED);
        }
        return id;
    }

    @Implementation
    protected ParcelFileDescriptor openDownloadedFile(long id) throws FileNotFoundException {
        return ParcelFileDescriptor.open(FILES.get(id), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
