package app.selfupdate;

/**
 * Told of what a player that a {@link PlayerFactory} makes does.
 */
public interface PlayerListener {
}
