package app.selfupdate;

/**
 * A player that a {@link PlayerFactory} makes for one play request.
 */
public interface MediaPlayerAdapter {
}
