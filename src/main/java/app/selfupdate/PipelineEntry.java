package app.selfupdate;

/**
 * Holds an {@link ImageControllerListener} together with a {@link CacheChoice} and a string tag.
 */
public final class PipelineEntry {
    public final ImageControllerListener pipeline;
    public final CacheChoice cacheChoice;
    public final String tag;

    /**
     * Stores the three values as given; none of them is checked for null.
     */
    public PipelineEntry(ImageControllerListener pipeline, CacheChoice cacheChoice, String tag) {
        this.pipeline = pipeline;
        this.cacheChoice = cacheChoice;
        this.tag = tag;
    }
}
