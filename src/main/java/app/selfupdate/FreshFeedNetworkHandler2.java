/*
 * Looks up the subscriber registered under the request key and, if there is one, submits a
 * dispatch task to an executor from the controller's scope. An unknown key does nothing.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

public final class FreshFeedNetworkHandler2 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.handler.FreshFeedNetworkHandler$2";
    public final String requestKey;
    public final FreshFeedNetworkController controller;
    public final long timestamp;

    public FreshFeedNetworkHandler2(FreshFeedNetworkController freshFeedNetworkHandler, String requestKey, long timestamp) {
        this.controller = freshFeedNetworkHandler;
        this.requestKey = requestKey;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        NetworkRequestSubscriber networkRequestSubscriber = (NetworkRequestSubscriber)this.controller.subscribers.get(this.requestKey);
        if (networkRequestSubscriber != null) {
            ((ExecutorService) InjectorLookup.getScoped(39, 34328, this.controller.scope)).submit(new SubscriberDispatchTask(this, networkRequestSubscriber));
        }
    }
}
