/*
 * Immutable value that PreSeekRunnable reads from a shared reference and compares by identity to
 * tell whether it is still current.
 */
package app.selfupdate;

/** A seek to make after a delay: the target position and the delay, in milliseconds. */
public final class PreSeekRequest {
    public final int target;
    public final long delayMs;

    public PreSeekRequest(int target, long delayMs) {
        this.target = target;
        this.delayMs = delayMs;
    }
}
