/*
 * Receives a download's body stream and its length, which is -1 when unknown.
 */
package app.selfupdate;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the body of a download.
 */
public interface DownloadResponseHandler {
    void handleResponse(InputStream body, long length) throws IOException;
}
