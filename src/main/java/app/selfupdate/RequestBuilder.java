/*
 * Collects the URL, method and body through chained calls and creates the request at the end.
 */
package app.selfupdate;

/**
 * Collects an {@link HttpRequest}: a GET with no body unless a method is given.
 */
public final class RequestBuilder {
    private String url;
    private String method = "GET";
    private HttpBody body;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A later call replaces both the method and the body together.
     */
    public RequestBuilder method(String method, HttpBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpRequest build() {
        // Only the URL is required: url(x).build() gives a GET with a null body.
        if (url == null) {
            throw new IllegalStateException("request without a URL");
        }
        return new HttpRequest(url, method, body);
    }
}
