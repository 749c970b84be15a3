/*
 * Carries the living room plugin to LiveUpdateRunnable, which reads its unread count.
 */
package app.selfupdate;

/** The living room that a replay subscription's updates count for. */
public final class LiveUpdateState {
    public final LivingRoomPlugin plugin;

    public LiveUpdateState(LivingRoomPlugin plugin) {
        this.plugin = plugin;
    }
}
