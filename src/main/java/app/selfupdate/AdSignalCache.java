/*
 * Holds the per-user ad page signals that validateEdge reads: pages enabled for suppression,
 * last-seen times per page key, and pages marked skipped. Two config objects gate it: experiments
 * (FeedLoaderConfig) gates each read and write, while config (FreshFeedConfig) gates loading
 * stored signals through the process-wide AdsDbChangeMonitor. Writers are
 * AdSignalManager.recordUnit through putLastSeen, the validator through markSkipped, and the
 * enable and disable calls.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.auth.userscope.UserScoped;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@UserScoped
public final class AdSignalCache {
    private static ScopedProvider sScopeHolder;
    public final PageKeyResolver pageKeyResolver;
    public final Clock2 clock;
    public final FeedLoaderConfig experiments;
    private final FreshFeedConfig config;
    private final AdsDbChangeMonitor signalRegistry;
    public Set enabledPages;
    private Map lastSeenTimes;
    public Set skippedPages;

    private AdSignalCache(Injector injector) {
        this.pageKeyResolver = PageKeyResolver.get(injector);
        this.clock = ClockProvider.get();
        this.experiments = new FeedLoaderConfig(injector);
        this.config = new FreshFeedConfig(injector);
        ScopeSet scopeSet;
        // Creates the shared monitor at most once, checking again under the class lock. It is
        // built from the application injector and not this user's injector, and the scope set is
        // released even if construction throws.
        if (AdsDbChangeMonitor.instance == null) {
            synchronized (AdsDbChangeMonitor.class) {
                scopeSet = ScopeSet.obtain(AdsDbChangeMonitor.instance, injector);
                if (scopeSet != null) {
                    try {
                        AdsDbChangeMonitor.instance = new AdsDbChangeMonitor(injector.getApplicationInjector());
                    } finally {
                        scopeSet.release();
                    }
                }
            }
        }
        this.signalRegistry = AdsDbChangeMonitor.instance;
        // Synchronized wrappers make single add, contains, get and put calls thread-safe;
        // iterating over them would still need an explicit lock.
        this.enabledPages = Collections.synchronizedSet(new HashSet());
        this.lastSeenTimes = Collections.synchronizedMap(new HashMap());
        this.skippedPages = Collections.synchronizedSet(new HashSet());
        // Stored signals are loaded at construction only when FreshFeedConfig.cacheEnabled is off.
        if (!this.config.cacheEnabled) {
            loadAllSignals();
        }
    }

    /**
     * Returns the instance for the current scope and builds a new one only when the holder reports
     * that a rebuild is needed. exit() runs on both the normal and the throwing path, and the
     * exception is rethrown.
     */
    public static final AdSignalCache getInstance(Injector injector) {
        AdSignalCache adSignalCache;
        synchronized (AdSignalCache.class) {
            sScopeHolder = ScopedProvider.get(sScopeHolder);
            ScopedProvider scopedProvider;
            try {
                if (sScopeHolder.needsRebuild(injector)) {
                    Injector injector2 = (Injector) sScopeHolder.getInjector();
                    sScopeHolder.instance = new AdSignalCache(injector2);
                }
                scopedProvider = sScopeHolder;
                adSignalCache = (AdSignalCache) scopedProvider.instance;
            } catch (Throwable th) {
                sScopeHolder.exit();
                throw th;
            }
            scopedProvider.exit();
        }
        return adSignalCache;
    }

    /**
     * Stores only when experiments.cacheEnabled is set, the key is non-empty and shouldStore is true. A
     * later put for the same key overwrites the earlier time.
     */
    public static void putLastSeen(AdSignalCache adSignalCache, String pageKey, boolean shouldStore, long seenTime) {
        if (adSignalCache.experiments.cacheEnabled && !TextUtils.isEmpty(pageKey) && shouldStore) {
            adSignalCache.lastSeenTimes.put(pageKey, Long.valueOf(seenTime));
        }
    }

    public static void validateIds(String pageKey, String storyId) {
        TextUtils.isEmpty(pageKey);
        TextUtils.isEmpty(storyId);
    }

    /**
     * Returns 0 when the cache is disabled, the key is empty or nothing is stored. Callers treat 0
     * as "never seen".
     */
    public final long getLastSeen(String pageKey) {
        if (!(!this.experiments.cacheEnabled || TextUtils.isEmpty(pageKey))) {
            Long lastSeen = (Long) this.lastSeenTimes.get(pageKey);
            if (lastSeen != null) {
                return lastSeen.longValue();
            }
        }
        return 0;
    }

    /**
     * Registers this cache with the shared monitor, then queries every stored signal. With
     * FreshFeedConfig.cacheEnabled off in the handler's scope, the query is queued on
     * DbCommandQueue; otherwise it runs on the calling thread. Nothing happens unless
     * prefetchEnabled is set.
     */
    public final void loadAllSignals() {
        if (this.config.prefetchEnabled) {
            AdsDbChangeMonitor adsDbChangeMonitor = this.signalRegistry;
            if (this != null) {
                adsDbChangeMonitor.adSignalCaches.add(this);
                AdsDbHandler adsDbHandler = (AdsDbHandler) ServiceLocator.get(1, 41609, adsDbChangeMonitor.scope);
                ScopeState scopeState = adsDbHandler.scopeState;
                if (!((FreshFeedConfig) ServiceLocator.get(4, 41639, scopeState)).cacheEnabled) {
                    DbCommandQueue dbCommandQueue = (DbCommandQueue) ServiceLocator.get(1, 33115, scopeState);
                    QueryAllSignalsCommand queryAllSignalsCommand = new QueryAllSignalsCommand(adsDbHandler);
                    Integer priority = AbrState.FLAG_SECONDARY;
                    dbCommandQueue.enqueue("AdsDbHandler.QueryAllSignalsCommand", queryAllSignalsCommand, priority, priority);
                    return;
                }
                AdsDbHandler.queryAllSignals(adsDbHandler);
            }
        }
    }

    /** Reads the stored signals again, as at construction. */
    public final void flush() {
        loadAllSignals();
    }

    public final void markSkipped(String pageKey) {
        // Requires both cacheEnabled and dedupeEnabled. The key is resolved before storing so it
        // matches the resolved lookup in validateEdge.
        boolean enabled = this.experiments.cacheEnabled && this.experiments.dedupeEnabled;
        if (enabled) {
            pageKey = this.pageKeyResolver.resolve(pageKey);
            if (!TextUtils.isEmpty(pageKey)) {
                this.skippedPages.add(pageKey);
            }
        }
    }

    /**
     * Keys are stored as given, unresolved, and empty keys are ignored.
     */
    public final void enablePage(String pageKey) {
        if (this.experiments.prefetchEnabled && !TextUtils.isEmpty(pageKey)) {
            AdSignalCache.validateIds(pageKey, null);
            this.enabledPages.add(pageKey);
        }
    }

    public final void disablePage(String pageKey) {
        if (this.experiments.prefetchEnabled && !TextUtils.isEmpty(pageKey)) {
            AdSignalCache.validateIds(pageKey, null);
            this.enabledPages.remove(pageKey);
        }
    }
}
