/*
 * A mutable builder whose build copies memoizable into a new ImageRequestOptions on each call, so
 * later changes to the builder do not affect options already built.
 */
package app.selfupdate;

/**
 * Builds {@link ImageRequestOptions}.
 */
public final class ComponentInfoBuilder {
    public boolean memoizable;

    public ImageRequestOptions build() {
        ImageRequestOptions options = new ImageRequestOptions();
        options.memoizable = memoizable;
        return options;
    }
}
