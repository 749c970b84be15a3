/*
 * Carries one logger, set at construction and never replaced, for the steps of a transcode run.
 */
package app.selfupdate;

/**
 * A video transcode run of the lite transcoder: the logger its steps report failures to.
 */
public final class TranscodeSession2 {
    public final Logger logger;

    public TranscodeSession2(Logger logger) {
        this.logger = logger;
    }
}
