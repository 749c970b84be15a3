/*
 * Callers fill dataBuilder and set listener, then call build. build turns the tracking data into
 * params and a URI for the request builder and returns its controller.
 */
package app.selfupdate;

/**
 * Builds the image controller of the floating launcher from the delight's tracking data (type,
 * text and image), reporting to the launcher's image callback.
 */
public final class ImageRequestHelper {
    public final TrackingDataBuilder dataBuilder = new TrackingDataBuilder();
    public final DelightsImageRequestBuilder builder;
    public BaseImageCallback listener;

    public ImageRequestHelper(Injector injector) {
        // The request builder is fetched once, so every build call reconfigures and reuses the
        // same instance.
        this.builder = DelightsImageRequestBuilder.get(injector);
    }

    public ImageController build() {
        TrackingData data = dataBuilder.build();
        builder.setTrackingParams(new TrackingParams(data, true));
        builder.setUri(data.getUri());
        builder.setControllerListener(listener);
        return builder.build();
    }
}
