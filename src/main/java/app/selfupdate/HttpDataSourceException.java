/*
 * Carries the failing status and the response headers alongside the DataSpec of the request. The
 * message is built from the code alone, for example "Response code: 404".
 */
package app.selfupdate;

import java.util.Map;

/**
 * A video request was answered with a status outside 2xx.
 */
public class HttpDataSourceException extends DataSourceException {
    public final int responseCode;
    public final Map headers;

    public HttpDataSourceException(int responseCode, Map headers, DataSpec dataSpec) {
        super("Response code: " + responseCode, dataSpec, 1);
        this.responseCode = responseCode;
        this.headers = headers;
    }
}
