/*
 * Holds two running subscription futures, main and reply, and cancels them together. The fields
 * are volatile so readers on other threads see updates. cancel is synchronized so two callers
 * never act on the same future at once.
 */
package app.selfupdate;

import java.util.concurrent.Future;

/**
 * The living room's running subscriptions (service 41417): its video's updates and its replay's;
 * cancelling stops both.
 */
public class SubscriptionManager {
    public final ScopeState injector;
    public volatile Future subscription;
    public volatile Future replySubscription;

    public SubscriptionManager(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }

    public synchronized void cancel() {
        if (this.subscription != null) {
            // cancel(true) may interrupt a running task. The field is then cleared, so a later
            // cancel skips it.
            this.subscription.cancel(true);
            this.subscription = null;
        }
        if (this.replySubscription != null) {
            this.replySubscription.cancel(true);
            this.replySubscription = null;
        }
    }
}
