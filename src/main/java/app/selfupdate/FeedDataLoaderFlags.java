/*
 * Singleton holding loader flags and lazily read limits from the experiment gate. Only getLimit
 * reads the gate, and the other fields keep their defaults here.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class FeedDataLoaderFlags {
    public static volatile FeedDataLoaderFlags instance;
    public final ExperimentGate config;
    public boolean flagOne = false;
    public boolean flagTwo = false;

    private volatile int cachedLimit = -1; // 563688687796718L
    public volatile boolean flagThree = false;
    public volatile int cachedCount = -1;
    public volatile boolean flagFour = false;
    public volatile int cachedWindow = -1;

    public FeedDataLoaderFlags(Injector injector) {
        this.config = ExperimentProvider.get(injector);
    }

    public final int getLimit() {
        // -1 means not read yet, so the first call reads the gate with a default of 8 and later
        // calls reuse it; a gate value of -1 would be read on every call.
        if (this.cachedLimit == -1) {
            this.cachedLimit = ((GatekeeperStore) this.config).getInt(563688687796718L, 8);
        }
        return this.cachedLimit;
    }
}
