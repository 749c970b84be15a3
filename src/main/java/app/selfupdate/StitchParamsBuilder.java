/*
 * Holds mutable stitch settings. maxDurationUs starts at -1, a negative value that means no limit.
 */
package app.selfupdate;

/**
 * Collects the settings of one stitch (the longest output and where its files go) before
 * {@link StitchParams} copies them.
 */
public final class StitchParamsBuilder {
    /**
     * A negative value means no limit, the convention sortSamples follows.
     */
    public long maxDurationUs = -1L;
    public FileFactory fileFactory;
}
