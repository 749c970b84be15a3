package app.selfupdate;

/** What a player plugin adds as its subscribers; those that take bus events join the player's bus. */
public interface PluginEventSubscriber {
}
