/*
 * Pairs a request with the handler that turns its response into a result; both are fixed at
 * construction so they can be run together.
 */
package app.selfupdate;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * An HTTP request to run and the handler that makes the result from its response.
 */
public class RequestMessage {

    public final HttpUriRequest httpRequest;
    public final ResponseHandler responseHandler;

    public RequestMessage(HttpUriRequest httpRequest, ResponseHandler responseHandler) {
        this.httpRequest = httpRequest;
        this.responseHandler = responseHandler;
    }
}
