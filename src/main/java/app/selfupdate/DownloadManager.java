/*
 * Performs a DownloadRequest synchronously: it opens an HTTP connection and adds the caller,
 * priority and extra headers. Only a 200 answer counts; its body stream goes to the request's
 * handler, and any other status throws before the handler is reached. The connection is always
 * disconnected, even when the handler throws.
 */
package app.selfupdate;

import com.facebook.http.interfaces.RequestPriority;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The app's downloader (service 9858): a request is fetched over HTTP on the caller's thread and
 * its body handed to the request's handler; a failed request throws.
 */
public final class DownloadManager {
    public void enqueue(DownloadRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Every request names its calling class in a header; a null callerContext throws here,
            // before anything is sent.
            connection.setRequestProperty("X-FB-Caller", request.callerContext.callingClassName);
            // Only priority A03 adds the priority header; every other value sends none.
            if (request.priority == RequestPriority.A03) {
                connection.setRequestProperty("X-FB-Priority", "interactive");
            }
            // Added after the fixed headers, so an extra header with the same name replaces the
            // caller or priority value.
            for (Map.Entry<?, ?> header : request.headers.entrySet()) {
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            int status = connection.getResponseCode();
            // Any other success code, such as 204 or 206, fails too.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Download of " + request.uri + " failed with status " + status);
            }
            try (InputStream body = connection.getInputStream()) {
                // The length is -1 when the server sends none; the body is closed once the handler
                // returns or throws.
                request.handler.handleResponse(body, connection.getContentLengthLong());
            }
        } finally {
            connection.disconnect();
        }
    }
}
