package app.selfupdate;

/**
 * Options for binding a player to a video; a bind with the defaults passes a new instance.
 */
public class BindParams {
}
