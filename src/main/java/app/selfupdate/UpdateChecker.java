/*
 * The callback is passed in; a return of false means no check ran.
 */
package app.selfupdate;

/**
 * Fetches the newest release info; returns whether the check ran.
 */
public interface UpdateChecker {
    boolean checkForUpdate(UpdateCheckCallback callback);
}
