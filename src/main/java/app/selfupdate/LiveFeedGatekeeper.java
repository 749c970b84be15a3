/*
 * Lazily resolves live-feed gate and config values and caches them per instance, behind a
 * double-checked singleton built on the application injector.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class LiveFeedGatekeeper implements UserDataCleanable {
    private static volatile LiveFeedGatekeeper instance;
    public final ExperimentGate qeProvider;

    /**
     * Null means the value hasn't been read yet, and the first getter call fills it in.
     */
    private Boolean cachedGateA;
    private Boolean cachedGateB;
    /**
     * LiveFeedLogger sets this to false if it is null, and clearUserData resets it.
     */
    public Boolean gateA;
    public Boolean gateB;
    public Boolean gateC;
    public Integer gateInt;

    private LiveFeedGatekeeper(ScopeStateHolder scope) {
        this.qeProvider = ExperimentProvider.getGate(scope);
    }

    public static final LiveFeedGatekeeper getInstance(ScopeStateHolder scope) {
        if (instance == null) {
            synchronized (LiveFeedGatekeeper.class) {
                // When no context is obtained, nothing is built, and the method returns the
                // current instance, which may still be null.
                ScopeContextPool ctx = ScopeContextPool.obtain(instance, scope);
                if (ctx != null) {
                    try {
                        ScopeStateHolder applicationInjector = scope.getApplicationInjector();
                        instance = new LiveFeedGatekeeper(applicationInjector);
                    } finally {
                        ctx.release();
                    }
                }
            }
        }
        return instance;
    }

    public boolean isLiveFeedEnabled() {
        if (this.cachedGateA == null) {
            // The value is read once and then cached until clearUserData runs.
            this.cachedGateA = ((GatekeeperStore) this.qeProvider).getBool(282810711738163L);
        }
        return this.cachedGateA;
    }

    public boolean isStoryLoggingEnabled() {
        if (this.cachedGateB == null) {
            this.cachedGateB = ((GatekeeperStore) this.qeProvider).getBool(2306125819925497652L);
        }
        return this.cachedGateB;
    }

    /** Whether the live feed starts only once the loader is first idle (setting), read once. */
    public boolean isStartDeferred() {
        // Uses gateB, which clearUserData doesn't reset, so this setting keeps its first value for
        // the life of the instance.
        if (this.gateB == null) {
            this.gateB = AppConfigStore.getInstance().isEnabled("live_feed_start_deferred");
        }
        return this.gateB;
    }

    @Override
    public void clearUserData() {
        // Only the live-feed gate and gateA are reset, while the story-logging value and the
        // deferred-start setting stay cached.
        this.cachedGateA = null;
        this.gateA = null;
    }
}
