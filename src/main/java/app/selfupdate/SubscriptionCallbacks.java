package app.selfupdate;

/** The callbacks that a subscription's pair hands its model's updates to. */
public interface SubscriptionCallbacks {
}
