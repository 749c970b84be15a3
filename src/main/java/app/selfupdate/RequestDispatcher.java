/*
 * Fetches the image loader from its dependencies on every dispatch and returns the loader's data
 * source for the request unchanged.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

/** Sends built image requests to the image loader (service 41222). */
public final class RequestDispatcher {
    private final LazyDependencies dependencies;

    public RequestDispatcher(LazyDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public ImageDataSource dispatch(ImageRequest request, CallerContext callerContext) {
        return dependencies.getImageLoader().fetchDecodedImage(request, callerContext);
    }
}
