/*
 * The image loader is looked up on the first getImageLoader call and then cached; the resources
 * are fetched afresh on every call.
 */
package app.selfupdate;

import android.content.res.Resources;

/** What the image pipeline looks up only when first used: the image loader (service 41222) and the app's resources. */
public final class LazyDependencies {
    private final Injector injector;
    private volatile ImageLoader imageLoader;

    public LazyDependencies(Injector injector) {
        this.injector = injector;
    }

    public ImageLoader getImageLoader() {
        // Concurrent first calls may each do the lookup; the volatile field keeps whichever write
        // came last.
        if (imageLoader == null) {
            imageLoader = (ImageLoader) ServiceLocator.lookup(-1, 41222, injector);
        }
        return imageLoader;
    }

    public Resources getResources() {
        return ContextHelper.getResources(injector);
    }
}
