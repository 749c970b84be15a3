package app.selfupdate;

/**
 * Progress of an upload session: where the progress of each piece is reported.
 */
public final class SessionProgress {
    public final SegmentProgressReporter reporter;

    public SessionProgress(SegmentProgressReporter reporter) {
        this.reporter = reporter;
    }
}
