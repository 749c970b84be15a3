/*
 * Counts pushed updates on the plugin and posts the live tab refresh through a Handler taken from
 * the service locator.
 */
package app.selfupdate;

/**
 * Counts the live updates of the living room's video while the replay tab shows, and shows the
 * live tab's new count on the main thread.
 */
public final class LivingRoomSubscriptionHandler {
    public final LivingRoomPlugin plugin;

    public LivingRoomSubscriptionHandler(LivingRoomPlugin plugin) {
        this.plugin = plugin;
    }

    public void onUpdate() {
        final LivingRoomPlugin plugin = this.plugin;
        // In live mode nothing counts. In any other mode each update adds one, so two updates
        // while in replay take liveCount from 0 to 2.
        if (plugin.viewMode == AbrState.LIVE) {
            return;
        }
        plugin.liveCount = plugin.liveCount + 1;
        ((android.os.Handler) ServiceLocator.getService(7, 34301, plugin.injector)).post(new Runnable() {
            @Override
            public void run() {
                LivingRoomPlugin.updateLiveTab(plugin, true, plugin.liveCount);
            }
        });
    }
}
