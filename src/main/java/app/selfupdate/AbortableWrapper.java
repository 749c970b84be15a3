/*
 * Lets a request wrapper act as an AbortableHttpRequest by forwarding each abort-related call to
 * wrapped(); implementers supply only that accessor.
 */
package app.selfupdate;

import org.apache.http.client.methods.AbortableHttpRequest;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ConnectionReleaseTrigger;

import java.io.IOException;

/** A request wrapper that can be aborted: aborting the wrapper aborts the request it wraps. */
interface AbortableWrapper extends AbortableHttpRequest {
    AbortableHttpRequest wrapped();

    @Override
    default void setConnectionRequest(ClientConnectionRequest connectionRequest) throws IOException {
        // The hooks are registered on the wrapped request, so a later abort() there sees the
        // connection request and release trigger given here.
        wrapped().setConnectionRequest(connectionRequest);
    }

    @Override
    default void setReleaseTrigger(ConnectionReleaseTrigger releaseTrigger) throws IOException {
        wrapped().setReleaseTrigger(releaseTrigger);
    }

    @Override
    default void abort() {
        wrapped().abort();
    }
}
