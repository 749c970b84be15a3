/*
 * Holds the feed controller of one live-feed subscriber, whose inserter receives pushed edges.
 */
package app.selfupdate;

public final class LiveSubscriberWrapper {
    public final FeedController subscriber;

    public LiveSubscriberWrapper(FeedController feedController) {
        this.subscriber = feedController;
    }
}
