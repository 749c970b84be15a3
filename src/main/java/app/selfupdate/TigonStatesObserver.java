package app.selfupdate;

/**
 * Marks a video service whose state changes (its client started again) are told to the player's
 * states listener.
 */
public final class TigonStatesObserver {
}
