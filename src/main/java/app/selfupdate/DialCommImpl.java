/*
 * Speaks to the device over plain HTTP. launch posts to the apps URL on a background executor,
 * keeps the answer's LOCATION as the instance URL, completes its future with this comm and then
 * calls started(). close deletes that URL on the same executor and then reports STOPPED, so a
 * launch must have succeeded first. Both requests go through send, which fails any status of 300
 * or more.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.http.common.FbHttpRequestProcessor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * The DIAL comm of one device: the launch is a POST to the device's apps URL, whose 201 answer
 * names the running instance; closing deletes that instance. The requests run on the background
 * executor of the provider the comm was made with.
 */
public final class DialCommImpl extends DialComm {
    public final Injector provider;
    public final DeviceInfo device;
    /**
     * Written by launch on the background thread and read by close, hence volatile; null until a
     * launch succeeds or when the answer carries no LOCATION.
     */
    private volatile String instanceUrl;

    public DialCommImpl(Injector provider, Context context, DeviceInfo device) {
        super(context);
        this.provider = provider;
        this.device = device;
    }

    @Override
    public ListenableFuture<DialComm> launch() {
        SettableFuture<DialComm> launched = SettableFuture.create();
        background().execute(() -> {
            try {
                // HttpResponseException is an IOException, so a 4xx or 5xx answer lands in this
                // catch and fails the future.
                instanceUrl = send(new HttpPost(device.appsUrl), "launch_dial_app");
            } catch (IOException e) {
                launched.setException(e);
                return;
            }
            // Waiters on the future are released first; started() then posts a start task for each
            // held callback to the main thread.
            launched.set(this);
            started();
        });
        return launched;
    }

    @Override
    public ListenableFuture<?> close() {
        return background().submit(() -> {
            // A failed DELETE throws out of the task, so the submitted future fails and STOPPED is
            // not reported.
            send(new HttpDelete(instanceUrl), "stop_dial_app");
            stateChanged(AbrState.STOPPED);
            return null;
        });
    }

    private BackgroundExecutor background() {
        return (BackgroundExecutor) ServiceLocator.get(1, 34305, provider);
    }

    /** Sends the request; a status of 300 or more fails it. Gives the LOCATION the answer names. */
    private String send(HttpUriRequest request, String tag) throws IOException {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.httpRequest = request;
        requestBuilder.callerContext = CallerContext.A05(DialCommImpl.class);
        requestBuilder.analyticsTag = tag;
        requestBuilder.responseHandler = (HttpResponse response) -> {
            int status = response.getStatusLine().getStatusCode();
            // The body is consumed before the status check so the connection's stream is released
            // on failures too.
            EntityUtils.consume(response.getEntity());
            if (status >= 300) {
                throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
            }
            // Apache HttpClient matches header names without regard to case, so a "Location"
            // header is found as well.
            Header location = response.getFirstHeader("LOCATION");
            return location == null ? null : location.getValue();
        };
        return (String) ((FbHttpRequestProcessor) ServiceLocator.get(0, FbHttpRequestProcessor.SERVICE_ID, provider))
                .A04(requestBuilder.build());
    }
}
