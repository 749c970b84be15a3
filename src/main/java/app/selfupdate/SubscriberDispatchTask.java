/*
 * Retires a network subscriber once a newer trigger has fired: it marks the subscriber suppressed
 * and drops it from the controller's subscriber map under the trigger's request key.
 */
package app.selfupdate;

/**
 * Stops a network subscriber that has gone stale: its late results are ignored from now on (when
 * the feed's config says so) and it is no longer found by its request key.
 */
public final class SubscriberDispatchTask implements Runnable {
    public final FreshFeedNetworkHandler2 trigger;
    public final NetworkRequestSubscriber subscriber;

    public SubscriberDispatchTask(FreshFeedNetworkHandler2 trigger, NetworkRequestSubscriber subscriber) {
        this.trigger = trigger;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Only requests started at or before the trigger's timestamp are retired. One started
        // later is newer than the trigger and stays.
        if (subscriber.request.startTimeMs <= trigger.timestamp) {
            subscriber.suppressed = true;
            trigger.controller.subscribers.remove(trigger.requestKey, subscriber);
        }
    }
}
