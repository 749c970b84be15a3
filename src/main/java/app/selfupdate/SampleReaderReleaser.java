/*
 * Passes the error collector up to ReleaseStep and keeps the reader for the release to act on.
 */
package app.selfupdate;

/**
 * One release step that calls release() on the sample reader; a null reader makes it a no-op.
 */
public final class SampleReaderReleaser extends ReleaseStep {
    public final SampleReader reader;

    public SampleReaderReleaser(ErrorCollector errorCollector, SampleReader reader) {
        super(errorCollector);
        this.reader = reader;
    }
}
