/*
 * A plain holder of two references: scope and tokenCacheProvider are the very object passed as
 * injectionContext. All four fields are final, so the three names can never point to different
 * objects.
 */
package com.facebook.feed.logging.viewport;

/**
 * What the feed's recent-VPV handling looks its stores and token cache up with: the injection
 * context (also read as scope and tokenCacheProvider) and the gatekeepers.
 */
public class RecentVpvsHelper {

    public final Object injectionContext;
    public final Object scope;
    public final Object tokenCacheProvider;
    public final Object gatekeeperStore;

    public RecentVpvsHelper(Object injectionContext, Object gatekeeperStore) {
        this.injectionContext = injectionContext;
        this.scope = injectionContext;
        this.tokenCacheProvider = injectionContext;
        this.gatekeeperStore = gatekeeperStore;
    }
}
