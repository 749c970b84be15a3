/*
 * Turns a URI and options into an ImageRequest through the factory, then sends that request to the
 * dispatcher with the caller context.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

/** Fetches an image from a URI and image options: the factory builds the request, the dispatcher sends it. */
public final class ImageRequestSupplier {
    private final RequestDispatcher dispatcher;
    private final ImageRequestFactory factory;

    public ImageRequestSupplier(RequestDispatcher dispatcher, ImageRequestFactory factory) {
        this.dispatcher = dispatcher;
        this.factory = factory;
    }

    /** The running fetch, or null for a null URI. */
    public ImageDataSource fetch(Uri uri, RequestConfig options, CallerContext callerContext) {
        ImageRequest request = factory.buildRequest(uri, options);
        // When the factory returns no request, nothing is dispatched and the caller gets null
        // instead of a data source.
        return request == null ? null : dispatcher.dispatch(request, callerContext);
    }
}
