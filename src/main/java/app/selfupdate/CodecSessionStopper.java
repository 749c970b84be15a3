/*
 * Pairs the session with the error collector passed to the base release step.
 */
package app.selfupdate;

/**
 * One release step that calls stop() on the codec session; a null session makes it a no-op.
 */
public final class CodecSessionStopper extends ReleaseStep {
    public final CodecSession session;

    public CodecSessionStopper(ErrorCollector errorCollector, CodecSession session) {
        super(errorCollector);
        this.session = session;
    }
}
