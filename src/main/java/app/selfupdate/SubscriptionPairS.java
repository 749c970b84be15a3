/*
 * Pairs one final subscription model with callbacks that can still be reassigned after
 * construction.
 */
package app.selfupdate;

public final class SubscriptionPairS {
    public SubscriptionCallbacks callbacks;
    public final SubscriptionModelS model;

    public SubscriptionPairS(SubscriptionModelS model, SubscriptionCallbacks callbacks) {
        this.model = model;
        this.callbacks = callbacks;
    }
}
