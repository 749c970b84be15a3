package app.selfupdate;

/**
 * The reactions the user made to feed stories on this device (service 41599); attached to the
 * render edges whose units come from the cache.
 */
public class ReactionState {
}
