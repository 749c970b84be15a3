/*
 * Immutable carrier that copies the maximum duration in microseconds and the temp-file factory
 * from a builder at construction.
 */
package app.selfupdate;

public final class StitchParams {
    public final FileFactory fileFactory;
    public final long maxDurationUs;

    public StitchParams(StitchParamsBuilder stitchParamsBuilder) {
        this.maxDurationUs = stitchParamsBuilder.maxDurationUs;
        this.fileFactory = stitchParamsBuilder.fileFactory;
    }
}
