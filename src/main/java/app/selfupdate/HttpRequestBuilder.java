/*
 * Lets callers fill four public fields in any order and then turns them into a RequestMessage. It
 * refuses to build while any of the four is null.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;
import com.google.common.base.Preconditions;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Collects an HTTP request, who sends it (caller context and analytics tag) and the handler of its
 * response, and builds the {@link RequestMessage} that FbHttpRequestProcessor runs.
 */
public final class HttpRequestBuilder {
    public HttpUriRequest httpRequest;
    public CallerContext callerContext;
    public String analyticsTag;
    public ResponseHandler responseHandler;

    /** A request goes out only with its request, handler, caller and tag all given. */
    public RequestMessage build() {
        // The caller context and the tag are checked first, so with every field missing the
        // NullPointerException names the caller context. Only the request and the handler are
        // passed into the message.
        Preconditions.checkNotNull(callerContext, "request without a caller context");
        Preconditions.checkNotNull(analyticsTag, "request without an analytics tag");
        return new RequestMessage(Preconditions.checkNotNull(httpRequest),
                Preconditions.checkNotNull(responseHandler));
    }
}
