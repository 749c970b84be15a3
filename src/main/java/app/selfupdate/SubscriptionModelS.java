package app.selfupdate;

/** The model that a SubscriptionPairS subscribes to. */
public interface SubscriptionModelS {
}
