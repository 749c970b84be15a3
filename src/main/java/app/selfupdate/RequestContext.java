/*
 * Wraps the request so the executor can track, retry or filter it as one object.
 */
package app.selfupdate;

import org.apache.http.client.methods.HttpUriRequest;

/** One HTTP request on its way through the executor. */
public class RequestContext {
    public final HttpUriRequest request;

    public RequestContext(HttpUriRequest request) {
        this.request = request;
    }
}
