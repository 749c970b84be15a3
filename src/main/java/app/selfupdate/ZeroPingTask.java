/*
 * Runs one HTTP GET and turns the HttpURLConnection result into an Apache HttpResponse that
 * carries only the status line and headers. Connection errors and timeouts are thrown out of call,
 * and the connection is disconnected either way.
 */
package app.selfupdate;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * One ping: GETs the URL without following a redirect and answers the response's status line and
 * headers (the body is read and dropped).
 */
public final class ZeroPingTask implements Callable {
    public final ZeroPingClient client;
    public final String url;

    public ZeroPingTask(ZeroPingClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public HttpResponse call() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Without this a 3xx would be followed, and the caller would see the final page's
            // status instead of the redirect itself.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(ZeroPingClient.TIMEOUT_MS);
            connection.setReadTimeout(ZeroPingClient.TIMEOUT_MS);
            // This sends the request and waits for the status; the 30 s limits apply separately to
            // the connect and to each blocking read.
            int status = connection.getResponseCode();
            BasicHttpResponse response =
                new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, status, connection.getResponseMessage()));
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key; skipping that entry
                // keeps only real headers.
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        response.addHeader(header.getKey(), value);
                    }
                }
            }
            // For status 400 and above getInputStream throws, so the error stream is read instead;
            // it can be null when there is no body.
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (body != null) {
                try (InputStream in = body) {
                    byte[] buffer = new byte[1024];
                    while (in.read(buffer) != -1) {
                        // dropped
                    }
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
