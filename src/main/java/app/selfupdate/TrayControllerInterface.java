/*
 * The four operations tray screens use: registering a listener, reading the TTL in milliseconds,
 * and checking readiness and whether a refresh is needed.
 */
package app.selfupdate;

/**
 * The stories tray's controller as its screens see it: its listeners and its freshness.
 */
public interface TrayControllerInterface {
    void addListener(TrayListener listener);

    long getTtlMillis();

    boolean isReady();

    boolean shouldRefresh();
}
