package com.facebook.livefeed;

/**
 * The live feed client's experiment settings: whether signals go as hyper-thrift payloads
 * rather than plain signals.
 */
public class LiveFeedClientQEStore {

    private final boolean useHyperThrift;

    public LiveFeedClientQEStore(boolean useHyperThrift) {
        this.useHyperThrift = useHyperThrift;
    }

    public boolean shouldUseHyperThrift() {
        return this.useHyperThrift;
    }
}
