/*
 * Defines three ways to start an image fetch from a request object and a caller context, each
 * returning a handle on the started fetch.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** Starts image fetches (service 41222): encoded, decoded, or as the request asks. */
public interface ImageFetcher {
    DataResult fetch(Object request, CallerContext callerContext);

    ImageDataSource fetchImage(Object request, CallerContext callerContext);

    ImageDataSource fetchDecodedImage(Object request, CallerContext callerContext);
}
