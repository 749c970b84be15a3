/*
 * Pairs one final subscription model with callbacks that can still be reassigned after
 * construction.
 */
package app.selfupdate;

public final class SubscriptionPairT {
    public SubscriptionCallbacks callbacks;
    public final SubscriptionModelT model;

    public SubscriptionPairT(SubscriptionModelT model, SubscriptionCallbacks callbacks) {
        this.model = model;
        this.callbacks = callbacks;
    }
}
