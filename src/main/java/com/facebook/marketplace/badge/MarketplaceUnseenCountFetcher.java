/*
 * Keeps unseen item ids in a thread-safe set that preserves insertion order.
 */
package com.facebook.marketplace.badge;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The Marketplace items the viewer has not seen yet (service 10994), as their ids. */
public class MarketplaceUnseenCountFetcher {
    private final Set<String> unseenItems = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Callers get the live set, not a copy, so their changes are shared; iterating it needs a lock
     * on the set itself, as Collections.synchronizedSet requires.
     */
    public Set<String> getUnseenItems() {
        return unseenItems;
    }
}
