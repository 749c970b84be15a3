/*
 * Two steps, each run by its own release step class.
 */
package app.selfupdate;

/**
 * A codec session that a release chain stops and then releases.
 */
public interface CodecSession {
    void stop();

    void release();
}
