/*
 * get builds a fresh builder on each call. Each setter stores into fields inherited from
 * ImageControllerBuilder and returns this, so calls chain, such as
 * get(i).setUri(u).setHierarchy(h).
 */
package app.selfupdate;

import android.net.Uri;

/**
 * Builds the image controller of a floating delight: the image at a uri, shown with the view's
 * hierarchy and logged with the delight's tracking data.
 */
public final class DelightsImageRequestBuilder extends ImageControllerBuilder {

    private DelightsImageRequestBuilder(Injector injector) {
        super(injector);
    }

    public static DelightsImageRequestBuilder get(Injector injector) {
        return new DelightsImageRequestBuilder(injector);
    }

    public DelightsImageRequestBuilder setHierarchy(Object hierarchy) {
        this.hierarchy = hierarchy;
        return this;
    }

    public DelightsImageRequestBuilder setTrackingParams(TrackingParams tracking) {
        this.tracking = tracking;
        return this;
    }

    public DelightsImageRequestBuilder setUri(Uri uri) {
        // The fetch request is built at once, so calling setUri again replaces the earlier
        // request.
        this.request = ImageFetchRequestBuilder.newBuilderWithSource(uri).build();
        return this;
    }
}
