/*
 * Makes one blocking HTTP request per call to the account server. The base URL comes from a system
 * property, the method name is added as a path segment, and every parameter is URL-encoded into
 * the query. The whole body is read into memory and decoded as UTF-8, for error statuses too, and
 * the connection is closed afterwards.
 */
package app.selfupdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Calls the account server's endpoints (contact point suggestions, confirmation codes), found
 * through the setting {@link #ENDPOINT_PROPERTY} (a base URL). Parameters go in the query; the
 * answer is its status and body.
 */
public final class AccountApiClient {
    public static final String ENDPOINT_PROPERTY = "account.endpoint";

    /** An answer of the server. */
    public static final class Response {
        public final int status;
        public final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        public boolean isSuccess() {
            return status >= 200 && status < 300;
        }
    }

    private AccountApiClient() {
    }

    public static Response call(String method, Map<String, String> params) throws IOException {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        // An unset or empty property fails before any network work is done.
        if (StringUtils.isNullOrEmpty(endpoint)) {
            throw new IOException("No account server set in " + ENDPOINT_PROPERTY);
        }
        // For method m with params a=1 and b set to null, the URL is the base followed by
        // /m?a=1&b=; a null value becomes empty, and the map's iteration order sets the parameter
        // order.
        StringBuilder url = new StringBuilder(endpoint).append('/').append(method);
        char separator = '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            int status = connection.getResponseCode();
            // From status 400 up the body comes from the error stream; that stream can be null,
            // which yields an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new Response(status, new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
