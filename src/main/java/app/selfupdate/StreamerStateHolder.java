/*
 * Holds the session wrapper that the session callbacks log to and report errors to.
 */
package app.selfupdate;

public final class StreamerStateHolder {
    public final StreamingSdkSessionWrapper session;

    public StreamerStateHolder(StreamingSdkSessionWrapper session) {
        this.session = session;
    }
}
