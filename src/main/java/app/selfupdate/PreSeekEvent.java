/*
 * Immutable notice that carries only the target of the coming seek.
 */
package app.selfupdate;

/** A seek to this position (ms) will follow shortly. */
public final class PreSeekEvent {
    public final int target;

    public PreSeekEvent(int target) {
        this.target = target;
    }
}
