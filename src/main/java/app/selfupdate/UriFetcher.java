/*
 * One method: fetch takes the request and the caller context and returns the ImageDataSource of
 * that fetch.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/**
 * Fetches an image ahead of its display (service 41222, the image pipeline), so that it is in the
 * pipeline's caches when shown.
 */
public interface UriFetcher {
    ImageDataSource fetch(Object request, CallerContext callerContext);
}
