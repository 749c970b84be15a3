/*
 * Posted task that sends an activation notice (flag true) for one video to its subscription on the
 * handler thread. The subscription is looked up again when the task runs, so one removed after
 * posting is skipped.
 */
package app.selfupdate;

public final class CvcLoggingDeliveryRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.video.socialfabric.cvc.CVCLoggingEventSubscriptionListener$1";
    public final CvcLoggingEventSubscriber owner;
    public final String videoId;

    public CvcLoggingDeliveryRunnable(CvcLoggingEventSubscriber owner, String videoId) {
        this.owner = owner;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        CvcLoggingEventSubscriber subscriber = this.owner;
        String videoId = this.videoId;
        CvcVideoSubscription subscription = (CvcVideoSubscription) subscriber.subscriptions.get(videoId);
        if (subscription != null) {
            subscription.notifyVideo(videoId, true);
        }
    }
}
