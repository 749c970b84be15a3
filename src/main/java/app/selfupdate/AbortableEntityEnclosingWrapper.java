/*
 * Request wrapper for requests with a body, whose abort and connection hooks go to a separately
 * supplied abortable request.
 */
package app.selfupdate;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.AbortableHttpRequest;
import org.apache.http.impl.client.EntityEnclosingRequestWrapper;

/** A wrapper of a request with a body that can be aborted. */
public final class AbortableEntityEnclosingWrapper extends EntityEnclosingRequestWrapper implements AbortableWrapper {
    private final AbortableHttpRequest abortable;

    public AbortableEntityEnclosingWrapper(AbortableHttpRequest abortable, HttpEntityEnclosingRequest request) throws ProtocolException {
        // The base constructor may throw ProtocolException, as declared; abortable is stored only
        // after it succeeds.
        super(request);
        this.abortable = abortable;
    }

    @Override
    public AbortableHttpRequest wrapped() {
        // The AbortableWrapper defaults forward to whatever this returns.
        return abortable;
    }
}
