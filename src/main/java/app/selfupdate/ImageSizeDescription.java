/*
 * Wraps a prefetch description string; toString returns it unchanged, so it can be logged or
 * concatenated directly.
 */
package app.selfupdate;

/** What an image component's prefetch event carries: how the pipeline prefetches. */
public final class ImageSizeDescription {
    public final String prefetchInfo;

    public ImageSizeDescription(String prefetchInfo) {
        this.prefetchInfo = prefetchInfo;
    }

    @Override
    public String toString() {
        return prefetchInfo;
    }
}
