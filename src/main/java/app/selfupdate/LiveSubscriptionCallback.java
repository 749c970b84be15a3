/*
 * Receives subscription payloads for a LivingRoomPlugin. For each payload holding the expected
 * nested data, it raises the plugin's unread count and posts a LiveUpdateRunnable to a Handler.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.graphservice.modelutil.GSTModelShape;

public final class LiveSubscriptionCallback implements GraphQLResultCallback {
    public final LiveUpdateState updateState;

    public LiveSubscriptionCallback(LiveUpdateState liveUpdateState) {
        this.updateState = liveUpdateState;
    }

    @Override
    public final void onSuccess(Object result) {
        GSTModelShape model = (GSTModelShape) result;
        // Null payloads, and payloads lacking either nested tree, are ignored and leave the
        // counters untouched.
        if (model != null) {
            Class cls = GSTModelShape.class;
            GSTModelShape subscriptionData = (GSTModelShape) model.getTreeValue(2001362805, cls, 1715206028);
            if (subscriptionData != null) {
                if (((GSTModelShape) subscriptionData.getTreeValue(950398559, cls, 1588298832)) != null) {
                    // In indicator mode every matching payload calls cancel on the subscription
                    // manager before it is counted.
                    if (((BadgeConfig) ServiceLocator.getService(4, 26721, this.updateState.plugin.injector)).isIndicatorMode()) {
                        ((SubscriptionManager) ServiceLocator.getService(5, 41417, this.updateState.plugin.injector)).cancel();
                    }
                    // The badge-shown event is logged only while liveCount is 0 and a badge type
                    // was set in the plugin constructor.
                    if (this.updateState.plugin.liveCount == 0 && this.updateState.plugin.badgeType != null) {
                        LivingRoomPlugin.logUnreadBadgeShown(this.updateState.plugin);
                    }
                    LiveUpdateState liveUpdateState = this.updateState;
                    // Incremented before the post, so the count is already updated when the posted
                    // LiveUpdateRunnable runs.
                    liveUpdateState.plugin.unreadCount = liveUpdateState.plugin.unreadCount + 1;
                    ((Handler) ServiceLocator.getService(7, 34301, this.updateState.plugin.injector)).post(new LiveUpdateRunnable(this.updateState));
                }
            }
        }
    }

    /**
     * Failures are dropped, and the unread count stays as it was.
     */
    @Override
    public final void onFailure(Throwable th) {
    }
}
