/*
 * Collects the parts of an ImageController through chained setters that each return the builder;
 * build then makes the controller from the fetcher taken at construction and whatever was set,
 * with every unset field left null.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContext;

import java.util.Map;

/**
 * Builds an image controller for a keyframes animation request (or, in the subclass, a uri): the
 * caller context, the listener and the extras it logs with. The controller it replaces on the
 * view lets go of its fetch when it loads something else.
 */
public class ImageControllerBuilder {
    protected final ImageFetcher fetcher;
    protected Object request;
    protected CallerContext callerContext;
    protected ImageLoadListener listener;
    protected Object hierarchy;
    protected TrackingParams tracking;
    private ImageController oldController;
    private Map extras;

    protected ImageControllerBuilder(Injector injector) {
        // The fetcher is always the shared ImageFetcherProvider instance, whatever injector is
        // passed.
        this.fetcher = ImageFetcherProvider.get(injector);
    }

    public static ImageControllerBuilder get(Injector injector) {
        return new ImageControllerBuilder(injector);
    }

    public ImageControllerBuilder setOldController(ImageController controller) {
        this.oldController = controller;
        return this;
    }

    public ImageControllerBuilder setCallerContext(CallerContext callerContext) {
        this.callerContext = callerContext;
        return this;
    }

    public ImageControllerBuilder setRequestData(KeyframesRequestData requestData) {
        this.request = requestData;
        return this;
    }

    public ImageControllerBuilder setControllerListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageControllerBuilder setExtras(Map extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Releases the replaced controller before making the new one, and clears the reference so a
     * second build does not release it again; hierarchy and tracking go in as this class or a
     * subclass left them.
     */
    public ImageController build() {
        if (oldController != null) {
            oldController.release();
            oldController = null;
        }
        return new ImageController(fetcher, request, callerContext, listener, hierarchy, tracking, extras);
    }
}
