/*
 * Pairs one final subscription model with callbacks that can still be reassigned after
 * construction.
 */
package app.selfupdate;

public final class SubscriptionPairU {
    public SubscriptionCallbacks callbacks;
    public final SubscriptionModelU model;

    public SubscriptionPairU(SubscriptionModelU model, SubscriptionCallbacks callbacks) {
        this.model = model;
        this.callbacks = callbacks;
    }
}
