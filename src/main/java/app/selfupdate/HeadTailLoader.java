package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** What a story loader's client-side changes go through: its coordinator and feed config. */
public final class HeadTailLoader {
    public final APAProviderShape0S0000000 provider;
    public final DataCoordinator dataCoordinator;
    public final FeedConfig feedConfig;

    public HeadTailLoader(APAProviderShape0S0000000 provider, DataCoordinator dataCoordinator, FeedConfig feedConfig) {
        this.provider = provider;
        this.dataCoordinator = dataCoordinator;
        this.feedConfig = feedConfig;
    }
}
