/*
 * Opens HttpURLConnections with this client's connect and read timeouts and fetches GET bodies. A
 * fetch fails on any status outside 200 to 299, and callers share one instance through the static
 * field.
 */
package app.selfupdate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Small HTTP client: connection settings shared by the calls made through it. */
public class HttpClient {
    public static final HttpClient shared = new HttpClient();

    /**
     * These are read each time open() runs, so a change only affects connections opened
     * afterwards. The values are milliseconds handed to HttpURLConnection.
     */
    public int connectTimeoutMs = 10000;
    public int readTimeoutMs = 10000;

    /** Opens a GET of the URL with the given user agent and returns the response body. */
    public InputStream fetch(URL url, String userAgent) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestProperty("User-Agent", userAgent);
        // getResponseCode sends the request, so network failures surface here as IOException.
        int code = connection.getResponseCode();
        // A 204 passes, while a 199 or a 304 disconnects the connection and throws with the code
        // and the URL.
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        // The caller owns this stream and must close it.
        return connection.getInputStream();
    }

    /** A connection to the URL with this client's timeouts. */
    public HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(connectTimeoutMs);
        connection.setReadTimeout(readTimeoutMs);
        return connection;
    }
}
