package app.selfupdate;

/** The model that a SubscriptionPairT subscribes to. */
public interface SubscriptionModelT {
}
