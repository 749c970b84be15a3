/*
 * Each call opens its own default client, executes the request, copies the body into memory, and
 * then closes both the response and the client before returning.
 */
package app.selfupdate;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

import java.util.concurrent.Callable;

/**
 * Runs one request of the executor: it is listed as active while it runs (so cancelAll can abort
 * it), and its response comes back with the body read into memory.
 */
public final class RequestCallable implements Callable<HttpResponse> {
    private final HttpRequestExecutor executor;
    private final RequestContext request;

    public RequestCallable(HttpRequestExecutor executor, RequestContext request) {
        this.executor = executor;
        this.request = request;
    }

    @Override
    public HttpResponse call() throws Exception {
        // The lock is the executor itself, and the active set is changed only while holding it
        // here.
        synchronized (executor) {
            executor.activeRequests.add(request);
        }
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request.request)) {
            if (response.getEntity() != null) {
                // The body is copied into memory so the caller can still read it after the try
                // block closes the response and client. A response with no entity is left as it
                // is.
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } finally {
            // Removal happens in finally, so a failed or aborted request also leaves the active
            // set, while its exception still reaches the caller.
            synchronized (executor) {
                executor.activeRequests.remove(request);
            }
        }
    }
}
