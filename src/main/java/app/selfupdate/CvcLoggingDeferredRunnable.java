/*
 * Posted task that sends a deactivation notice (flag false) for one video to its subscription on
 * the handler thread. The subscription is looked up again when the task runs, so one removed after
 * posting is skipped.
 */
package app.selfupdate;

public final class CvcLoggingDeferredRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.video.socialfabric.cvc.CVCLoggingEventSubscriptionListener$2";
    public final CvcLoggingEventSubscriber owner;
    public final String videoId;

    public CvcLoggingDeferredRunnable(CvcLoggingEventSubscriber owner, String videoId) {
        this.owner = owner;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        CvcLoggingEventSubscriber subscriber = this.owner;
        String videoId = this.videoId;
        CvcVideoSubscription subscription = (CvcVideoSubscription) subscriber.subscriptions.get(videoId);
        if (subscription != null) {
            subscription.notifyVideo(videoId, false);
        }
    }
}
