package app.selfupdate;

/**
 * The tracks a player selected, one per renderer, as it tells a {@link PlayerEventListener}.
 */
public interface TrackSelectionArray {
}
