/*
 * Switches a LivingRoomPlugin to its live tab when that tab is tapped. It clears the unread state,
 * swaps tab selection and refreshes the live label. It then opens a replay subscription whose
 * payloads feed LiveSubscriptionCallback, logs the switch and broadcasts the new state on the
 * event bus.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.graphql.calls.GQLCallInputShape;
import com.facebook.graphql.subscriptions.core.GraphQLSubscriptionConnectorImpl;
import com.facebook.graphservice.modelutil.GSTModelShape;

public final class LiveTabClickListener implements View.OnClickListener {
    public final LivingRoomPlugin plugin;

    public LiveTabClickListener(LivingRoomPlugin livingRoomPlugin) {
        this.plugin = livingRoomPlugin;
    }

    @Override
    public final void onClick(View view) {
        // Tapping while already live, or while the plugin isn't attached, does nothing.
        if (this.plugin.viewMode != AbrState.LIVE && this.plugin.attached) {
            ((SubscriptionManager) ServiceLocator.getService(5, 41417, this.plugin.injector)).cancel();
            // Captured before the reset so the tab-switch log can say whether unread items were
            // pending; for example, unreadCount 3 gives true and then drops to 0.
            boolean hadUnread = this.plugin.unreadCount > 0;
            this.plugin.unreadCount = 0;
            this.plugin.viewMode = AbrState.LIVE ;
            this.plugin.tabLive.setSelected(true);
            this.plugin.tabReplay.setSelected(false);
            LivingRoomPlugin.updateLiveTab(this.plugin, false, this.plugin.liveCount);
            LivingRoomPlugin livingRoomPlugin = this.plugin;
            // A replay subscription is opened only when the living room data has tree 24 carrying
            // string field 242. Otherwise the tab still switches, but no subscription starts.
            if (!(livingRoomPlugin.livingRoomData == null || GSTModelShape.readTree((StoryNode) livingRoomPlugin.livingRoomData, 24) == null || GSTModelShape.readTree((StoryNode) livingRoomPlugin.livingRoomData, 24).getStringValue(242) == null)) {
                String replayId = GSTModelShape.readTree((StoryNode) livingRoomPlugin.livingRoomData, 24).getStringValue(242);
                SubscriptionManager subscriptionManager = (SubscriptionManager) ServiceLocator.getService(5, 41417, livingRoomPlugin.injector);
                LiveUpdateState liveUpdateState = new LiveUpdateState(livingRoomPlugin);
                GQLCallInputShape input = new GQLCallInputShape(26);
                input.setString(replayId, 2);
                GraphQLReplaySubscriptionParams graphQLReplaySubscriptionParams = new GraphQLReplaySubscriptionParams();
                ((GraphQLParams) graphQLReplaySubscriptionParams).put("input", input);
                try {
                    // A SubscriptionException is swallowed, leaving replySubscription as it was.
                    subscriptionManager.replySubscription = ((GraphQLSubscriptionConnectorImpl) ServiceLocator.getService(0, 33991, subscriptionManager.injector)).subscribe(graphQLReplaySubscriptionParams, new LiveSubscriptionCallback(liveUpdateState));
                } catch (SubscriptionException e) {
                }
            }
            // Runs after viewMode is set, so the performance marker and the logged event carry the
            // new tab.
            LivingRoomPlugin.logTabSwitch(this.plugin, hadUnread);
            ((EventBus) ServiceLocator.getService(1, 8944, this.plugin.injector)).post(new LivingRoomStateEvent(AbrState.LIVE, true));
        }
    }
}
