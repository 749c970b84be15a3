/*
 * A plain holder: the constructor stores the provider, data coordinator and feed config into
 * public final fields without null checks, so the three references never change after
 * construction.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** What a story loader's client-side changes go through: its injector, coordinator and feed config. */
public final class HeadTailLoader {
    public final APAProviderShape0S0000000 injector;
    public final DataCoordinator dataCoordinator;
    public final FeedConfig config;

    public HeadTailLoader(APAProviderShape0S0000000 injector, DataCoordinator dataCoordinator, FeedConfig config) {
        this.injector = injector;
        this.dataCoordinator = dataCoordinator;
        this.config = config;
    }
}
