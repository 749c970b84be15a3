package app.selfupdate;

/** The model that a SubscriptionPairU subscribes to. */
public interface SubscriptionModelU {
}
