/*
 * Wraps an opened HttpURLConnection, reading its status at once and its body on demand into a
 * UTF-8 string.
 */
package app.selfupdate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * A REST API reply: its status code and its body, read once by {@link #ensureLoaded}.
 */
public final class HttpResponse3 {
    private final HttpURLConnection connection;
    public final int statusCode;
    private String body;

    public HttpResponse3(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // getResponseCode sends the request, so construction itself can throw IOException.
        this.statusCode = connection.getResponseCode();
    }

    /** Reads the whole body (the error body for an error status). */
    public void ensureLoaded() throws IOException {
        // A loaded body is never read again. If a read threw, body stays null and the next call
        // tries again.
        if (body != null) {
            return;
        }
        // A 404 reads the error stream and a 302 reads the normal one. The error stream can be
        // null, which leaves an empty body.
        InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            body = "";
            return;
        }
        try {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Null until ensureLoaded has succeeded, so toString shows body=null before then.
     */
    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "HttpResponse{status=" + statusCode + ", body=" + body + "}";
    }
}
