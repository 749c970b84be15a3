package app.selfupdate;

/**
 * Per-instance drawable state of the downloaded resources.
 */
public final class DrawableState {
}
