/*
 * Streams an HTTP download into a locked cache entry. onResponse locks the downloader's cache key,
 * copies the body into that entry's file in 2048-byte chunks, then commits and unlocks the key
 * before it posts a DownloadFileRunnable carrying the file to a Handler from the service locator.
 * Each failure path ends in onFailure, which logs the error and posts a DownloadCompleteRunnable2
 * to the same kind of Handler.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.compactdisk.current.FileResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MusicDownloadCallback implements TelemetryCallback {
    public final CompactDiskCache cache;
    public final MusicDownloader downloader;

    public MusicDownloadCallback(MusicDownloader downloader, CompactDiskCache cache) {
        this.downloader = downloader;
        this.cache = cache;
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        Log2.error("MusicLibraryDownloadHelper", "Fail to download music", e);
        ((Handler) ServiceLocator.getInstance(1, 34301, this.downloader.helper.injectionContext)).post(new DownloadCompleteRunnable2(this));
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse2 response) throws IOException {
        byte[] buf = new byte[2048];
        // A null resource means the key could not be locked, so there is nothing to unlock and the
        // failure is reported with a bare IOException.
        FileResource resource = this.cache.insertAndLock(this.downloader.cacheKey);
        if (resource == null) {
            ((ErrorReporter2) ServiceLocator.getInstance(7, 9850, this.downloader.helper.injectionContext)).softReport("MusicLibraryDownloadHelper", "Fail on insertAndLock()");
            onFailure(null, new IOException());
            return;
        }
        File outFile = new File(resource.getPath());
        try (InputStream inputStream = response.body.source().inputStream();
             FileOutputStream fos = new FileOutputStream(outFile)) {
            response.body.contentLength();
            while (true) {
                int bytesRead = inputStream.read(buf);
                if (bytesRead != -1) {
                    fos.write(buf, 0, bytesRead);
                } else {
                    fos.flush();
                    // Commit comes before unlock, so the key is released only after the written
                    // file has been committed.
                    this.cache.commit(this.downloader.cacheKey);
                    this.cache.unlock(this.downloader.cacheKey);
                    ((Handler) ServiceLocator.getInstance(1, 34301, this.downloader.helper.injectionContext)).post(new DownloadFileRunnable(this, outFile));
                    return;
                }
            }
        } catch (IOException e) {
            // A read or write error leaves the entry uncommitted; the key is unlocked so it is not
            // left held, and then the error is handled as a failure.
            this.cache.unlock(this.downloader.cacheKey);
            onFailure(call, e);
        }
    }
}
