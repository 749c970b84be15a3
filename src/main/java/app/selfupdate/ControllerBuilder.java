/*
 * Instances are made only through get, which builds a fresh builder for the injector.
 * setImageRequest stores the request in the inherited field and returns the builder, so calls can
 * be chained.
 */
package app.selfupdate;

/**
 * Builds the image controller of a photo view's flat image from an image request.
 */
public final class ControllerBuilder extends ImageControllerBuilder {
    private ControllerBuilder(Injector injector) {
        super(injector);
    }

    public static ControllerBuilder get(Injector injector) {
        return new ControllerBuilder(injector);
    }

    public ControllerBuilder setImageRequest(ImageFetchRequest request) {
        this.request = request;
        return this;
    }
}
