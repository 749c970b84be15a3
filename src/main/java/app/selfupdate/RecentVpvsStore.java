/*
 * Adds an id tracker to the recorder's keyed buffer, for story views.
 */
package app.selfupdate;

/**
 * The stories seen since the last feed fetch (service 41667); a fetch that sent them drops them.
 */
public class RecentVpvsStore extends RecentVpvRecorder {
    public final VpvIdTracker tracker = new VpvIdTracker();
}
