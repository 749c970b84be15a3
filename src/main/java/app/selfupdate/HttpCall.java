/*
 * Runs a request on a shared cached thread pool. enqueue() opens a connection through the client,
 * writes the body if there is one, reads the status and headers, and hands the callback a response
 * that wraps the open stream. An IOException in any of these steps goes to onFailure instead. The
 * connection is disconnected in finally once the callback returns, so the callback must read the
 * body before returning.
 */
package app.selfupdate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request sent through an {@link HttpClient}, in the background: the callback gets the
 * response (its body still to be read) or the I/O error.
 */
public final class HttpCall {
    /**
     * Each enqueue reuses an idle pooled thread or starts a new one, with no cap on how many run
     * at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final HttpClient client;
    public final HttpRequest request;
    public final boolean followRedirects;

    public HttpCall(HttpClient client, HttpRequest request, boolean followRedirects) {
        this.client = client;
        this.request = request;
        this.followRedirects = followRedirects;
    }

    public void enqueue(TelemetryCallback callback) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = client.open(new URL(request.url));
                // A per-connection setting, so one call's redirect choice doesn't affect other
                // calls.
                connection.setInstanceFollowRedirects(followRedirects);
                connection.setRequestMethod(request.method);
                if (request.body != null) {
                    connection.setDoOutput(true);
                    if (request.body.contentType != null) {
                        connection.setRequestProperty("Content-Type", request.body.contentType.toString());
                    }
                    // try-with-resources closes the output stream, which finishes the body before
                    // the response code is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.content);
                    }
                }
                int code = connection.getResponseCode();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // The status line arrives with a null key and is skipped. A repeated header
                    // keeps only its first value.
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                // Codes of 400 and up read the error stream. It can be null when there is no body,
                // and an empty stream is used then, so the callback always gets a stream.
                InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                if (stream == null) {
                    stream = new ByteArrayInputStream(new byte[0]);
                }
                // The content length is -1 when the server gives none.
                callback.onResponse(this, new HttpResponse2(code, headers,
                        new HttpResponse2.Body(stream, connection.getContentLengthLong())));
            } catch (IOException e) {
                // Only IOException is caught. A RuntimeException from the client or the callback
                // ends the task without calling onFailure.
                callback.onFailure(this, e);
            } finally {
                if (connection != null) {
                    // Runs after the callback returns, on success or failure alike, and releases
                    // the connection.
                    connection.disconnect();
                }
            }
        });
    }
}
