/*
 * An immutable value that holds one timestamp in milliseconds since the epoch.
 */
package app.selfupdate;

/**
 * The installed build: when it was built (ms since the epoch).
 */
public final class AppBuildInfo {
    public final long buildTimeMs;

    public AppBuildInfo(long buildTimeMs) {
        this.buildTimeMs = buildTimeMs;
    }
}
