/*
 * General request wrapper whose abort and connection hooks go to a separately supplied abortable
 * request.
 */
package app.selfupdate;

import org.apache.http.HttpRequest;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.AbortableHttpRequest;
import org.apache.http.impl.client.RequestWrapper;

/** A wrapper of a request that can be aborted. */
public final class AbortableRequestWrapper extends RequestWrapper implements AbortableWrapper {
    private final AbortableHttpRequest abortable;

    public AbortableRequestWrapper(AbortableHttpRequest abortable, HttpRequest request) throws ProtocolException {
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
