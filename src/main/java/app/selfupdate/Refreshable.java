/*
 * Declares the single callback a screen calls to reload its content.
 */
package app.selfupdate;

/**
 * Something a screen refreshes on request.
 */
public interface Refreshable {
    void onRefresh();
}
