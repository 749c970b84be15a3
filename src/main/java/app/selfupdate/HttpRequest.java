/*
 * Immutable holder of three values. The constructor is package-private, so only code in this
 * package can create one.
 */
package app.selfupdate;

/**
 * An HTTP request as {@link RequestBuilder} builds it: URL, method and body (null for none).
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final HttpBody body;

    HttpRequest(String url, String method, HttpBody body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
