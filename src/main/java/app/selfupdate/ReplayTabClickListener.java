/*
 * Handles a click on the replay tab. It resets the plugin's live count and tab, restarts the
 * update subscription and reports the switch, calling the plugin in a fixed order.
 */
package app.selfupdate;

import android.view.View;

/**
 * Switches the living room back to its replay tab: the live count is cleared, the video's updates
 * are followed again, and the switch is logged and told to listeners.
 */
public final class ReplayTabClickListener implements View.OnClickListener {
    private final LivingRoomPlugin plugin;

    public ReplayTabClickListener(LivingRoomPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View view) {
        LivingRoomPlugin plugin = this.plugin;
        // A click while already in replay mode, or while detached, does nothing.
        if (plugin.viewMode == AbrState.REPLAY || !plugin.attached) {
            return;
        }
        ((SubscriptionManager) ServiceLocator.getService(5, 41417, plugin.injector)).cancel();
        // This is read before liveCount is zeroed, so the log can tell whether unread live items
        // were pending. The old subscription is cancelled above, before subscribeToUpdates opens a
        // new one.
        boolean hadUnread = plugin.liveCount > 0;
        plugin.liveCount = 0;
        LivingRoomPlugin.selectLiveTab(plugin);
        LivingRoomPlugin.updateLiveTab(plugin, false, plugin.liveCount);
        LivingRoomPlugin.subscribeToUpdates(plugin);
        LivingRoomPlugin.logTabSwitch(plugin, hadUnread);
        ((EventBus) ServiceLocator.getService(1, 8944, plugin.injector)).post(new LivingRoomStateEvent(AbrState.REPLAY, true));
    }
}
