/*
 * Pairs the session with the error collector passed to the base release step.
 */
package app.selfupdate;

/**
 * One release step that calls release() on the codec session; a null session makes it a no-op.
 */
public final class CodecSessionReleaser extends ReleaseStep {
    public final CodecSession session;

    public CodecSessionReleaser(ErrorCollector errorCollector, CodecSession session) {
        super(errorCollector);
        this.session = session;
    }
}
