/*
 * Bundles the system wall clock, an untyped lifetime config, and a cache store over the app's
 * cache directory.
 */
package app.selfupdate;

import android.content.Context;

/** What reading the query cache needs: the clock, the store and the config of its lifetime. */
public final class RelayCacheContext {
    public final WallClock clock = SystemWallClock.INSTANCE;
    public final RelayCacheStore store;
    public final Object config;

    public RelayCacheContext(Context context, Object config) {
        // Each context builds its own store, so primed keys are not shared between contexts.
        this.store = new RelayCacheStore(new KeyValueStore(context.getCacheDir()));
        this.config = config;
    }
}
