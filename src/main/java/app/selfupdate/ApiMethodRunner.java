/*
 * Executes an ApiMethod over HttpURLConnection. The method builds the request; the runner encodes
 * the parameters, puts them in the query or the body, sets headers and writes any body, then hands
 * the open connection to the method's parser. It disconnects afterwards. The base address and the
 * token are read from system properties on every call.
 */
package app.selfupdate;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Runs an {@link ApiMethod}: sends its request to the REST API (the address in the
 * {@value #ENDPOINT_PROPERTY} setting, the path under it) and hands the reply to the method.
 * A form-encoded request carries its parameters as the body of a POST, else in the query; a
 * request that needs the signed-in user carries the access token of the {@value #TOKEN_PROPERTY}
 * setting.
 */
public final class ApiMethodRunner {
    public static final String ENDPOINT_PROPERTY = "api.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8382/";
    public static final String TOKEN_PROPERTY = "api.access_token";

    public Object run(ApiMethod method, Object params) throws Exception {
        ApiRequest request = method.buildRequest(params);
        // Encodes the parameters once as UTF-8 form text, and the same string becomes either the
        // query or the body; for a=1 and b=x y this gives a=1&b=x+y.
        String form = URLEncodedUtils.format((List<NameValuePair>) (List) request.params, StandardCharsets.UTF_8);
        // A body is sent only for a form-encoded request that is not a GET, so a GET always
        // carries its parameters in the query.
        boolean formBody = request.requestFormat == AbrState.FORM_ENCODED && !"GET".equals(request.method);
        // The path is appended to the base with no separator added, and the default base ends in
        // '/'. No '?' is added when there are no parameters.
        String address = System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT) + request.path
                + (formBody || form.isEmpty() ? "" : "?" + form);
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod(request.method);
            connection.setRequestProperty("X-FB-Friendly-Name", URLEncoder.encode(request.name, "UTF-8"));
            if (request.requiresAuth) {
                connection.setRequestProperty("Authorization", "OAuth " + System.getProperty(TOKEN_PROPERTY, ""));
            }
            if (request.responseFormat == AbrState.JSON) {
                connection.setRequestProperty("Accept", "application/json");
            }
            if (formBody) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // The parser runs before the finally block disconnects, so parseResponse must read
            // everything it needs from the reply before it returns.
            return method.parseResponse(params, new HttpResponse3(connection));
        } finally {
            connection.disconnect();
        }
    }
}
