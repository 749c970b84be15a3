/*
 * Wraps HttpURLConnection for the update servers, with every request going through open. open
 * applies timeouts and turns 404 and other error statuses into exceptions, so callers only ever
 * see a usable connection. getJson reads the body as UTF-8 JSON, and download streams it into a
 * file. Each method disconnects in finally, even when reading fails.
 */
package app.selfupdate;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP client of the language pack, on-demand resource and bundle update servers: JSON answers
 * and file downloads. The servers are found through the {@code resources.endpoint} system property
 * (default http://127.0.0.1:8382).
 */
public final class DownloadClient {
    public static final String ENDPOINT_PROPERTY = "resources.endpoint";

    public static String endpoint() {
        // Read on every call, so a changed system property takes effect on the next request.
        return System.getProperty(ENDPOINT_PROPERTY, "http://127.0.0.1:8382");
    }

    /** The JSON answer at the URL; a 404 is FileNotFoundException, no answer (204) is null. */
    public JSONObject getJson(String url) throws IOException, JSONException {
        HttpURLConnection connection = open(url);
        try {
            // open has already rejected error statuses, so reaching here means a status below 400;
            // 204 is the only one answered with null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // The whole body is read into memory before parsing, and malformed JSON surfaces
                // as JSONException.
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Downloads the URL into the file (written whole or not at all). */
    public void download(String url, File file) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            // The connection's input stream is handed to FileUtils.writeStream; a failure while
            // reading it propagates to the caller after disconnect.
            FileUtils.writeStream(file, connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s between reads; a stall past either throws
        // SocketTimeoutException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // getResponseCode sends the request here, so every caller gets a connection whose status
        // is known.
        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_NOT_FOUND) {
            connection.disconnect();
            throw new FileNotFoundException(url);
        }
        // Any other 4xx or 5xx status becomes a plain IOException naming the URL and status.
        if (status >= 400) {
            connection.disconnect();
            throw new IOException(url + " answered " + status);
        }
        return connection;
    }
}
