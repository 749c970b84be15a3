/*
 * A one-method callback through which a surface holder writes its state out.
 */
package app.selfupdate;

/** Hears of a player's video surface; it can write its state to the log. */
public interface VideoSurfaceCallback {
    void dumpState();
}
