/*
 * Refreshes the replay tab with the plugin's current unread count when posted to the main thread.
 */
package app.selfupdate;

/** Shows the replay tab's new count on the main thread after an update was counted. */
public final class LiveUpdateRunnable implements Runnable {
    private final LiveUpdateState state;

    public LiveUpdateRunnable(LiveUpdateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // unreadCount is read when the runnable runs, not when it is posted, so the latest count
        // is shown.
        LivingRoomPlugin.updateReplayTab(this.state.plugin, true, this.state.plugin.unreadCount);
    }
}
