package app.selfupdate;

/**
 * The settings a {@link PlayerFactory}'s players are made with.
 */
public interface PlayerConfig {
}
