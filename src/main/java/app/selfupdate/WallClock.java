package app.selfupdate;

/**
 * Wall-clock time in milliseconds since the epoch.
 */
public interface WallClock {
    long now();
}
