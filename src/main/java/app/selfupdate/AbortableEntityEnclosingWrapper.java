package app.selfupdate;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.AbortableHttpRequest;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.impl.client.EntityEnclosingRequestWrapper;

import java.io.IOException;

/**
 * A wrapper of a request with a body that can be aborted: aborting the wrapper aborts the request.
 */
public final class AbortableEntityEnclosingWrapper extends EntityEnclosingRequestWrapper implements AbortableHttpRequest {
    private final AbortableHttpRequest abortable;

    public AbortableEntityEnclosingWrapper(AbortableHttpRequest abortable, HttpEntityEnclosingRequest request) throws ProtocolException {
        super(request);
        this.abortable = abortable;
    }

    @Override
    public void setConnectionRequest(ClientConnectionRequest connectionRequest) throws IOException {
        abortable.setConnectionRequest(connectionRequest);
    }

    @Override
    public void setReleaseTrigger(ConnectionReleaseTrigger releaseTrigger) throws IOException {
        abortable.setReleaseTrigger(releaseTrigger);
    }

    @Override
    public void abort() {
        abortable.abort();
    }
}
