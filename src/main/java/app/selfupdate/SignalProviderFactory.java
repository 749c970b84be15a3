package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** Builds the collection settings a sponsored story collection reads. */
public final class SignalProviderFactory {
    private SignalProviderFactory() {
    }

    public static FeedExperiments create(APAProviderShape0S0000000 provider) {
        return new FeedExperiments((GatekeeperStore) ServiceLocator.lookup(-1, 9875, provider));
    }
}
