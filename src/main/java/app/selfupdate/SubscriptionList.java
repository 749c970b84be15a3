/*
 * Tracks a player view's subscriptions in three places: an active list, a pending list and one
 * current entry.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A player view's subscriptions: those active, those waiting to start and the current one.
 * Unsubscribing one takes it off the waiting list and out of current; the active list is left to
 * its owner, who may be walking it.
 */
public final class SubscriptionList {
    public final List<Subscription> active = new ArrayList<>();
    public final List<Subscription> pending = new ArrayList<>();
    public Subscription current;

    public void unsubscribe(Subscription subscription) {
        // Unsubscribing touches only pending and current, never active, so an owner iterating
        // active can unsubscribe without modifying the list it walks.
        pending.remove(subscription);
        // Compared by identity, so only the very same instance clears current.
        if (current == subscription) {
            current = null;
        }
    }
}
