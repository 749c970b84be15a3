/*
 * Turns feed units into ad page signals. Depending on config, it either persists a signal through
 * AdsDbHandler or updates a last-seen time in the shared AdSignalCache. Persisting queues an
 * insertion or deletion command on the database queue, then hands a one-signal set to every
 * registered listener's monitor on a background executor. Both the cache and the database handler
 * come from the injector passed at construction.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.auth.userscope.UserScoped;
import com.facebook.graphql.model.FeedUnit;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@UserScoped
public final class AdSignalManager {
    public static ScopedProvider sScopeHolder;
    public final AdSignalCache signalCache;
    private final AdsDbHandler dbHandler;
    public final FreshFeedConfig config;
    public final PageKeyResolver signalStore;
    private final Clock2 clock;
    private final FeedLoaderConfig experiments;

    public AdSignalManager(Injector injector) {
        this.signalCache = AdSignalCache.getInstance(injector);
        this.dbHandler = AdsDbHandler.get(injector);
        this.config = new FreshFeedConfig(injector);
        this.signalStore = PageKeyResolver.get(injector);
        this.clock = ClockProvider.get();
        this.experiments = new FeedLoaderConfig(injector);
    }

    /**
     * Does nothing for an empty key. Types 0 and 1 insert a signal stamped with the current time,
     * type 2 deletes the key's signal, and any other type does nothing.
     */
    public static void recordSignal(AdSignalManager adSignalManager, String signalKey, int signalType) {
        if (!TextUtils.isEmpty(signalKey)) {
            if (signalType != 0 && signalType != 1) {
                if (signalType == 2) {
                    AdsDbHandler adsDbHandler = adSignalManager.dbHandler;
                    // A deletion signal carries type 0 and time 0, since only its key identifies
                    // the row.
                    FeedSignal feedSignal = new FeedSignal(signalKey, 0, 0L);
                    // Checks the signal's pageId rather than the raw key, so a key that yields an
                    // empty pageId is dropped.
                    if (!TextUtils.isEmpty(feedSignal.pageId)) {
                        SignalDeletionCommand signalDeletionCommand = new SignalDeletionCommand(adsDbHandler, feedSignal);
                        ((DbCommandQueue) ServiceLocator.get(1, 33115, adsDbHandler.scopeState))
                                .enqueue("AdsDbHandler.PageSignalDeletionCommand", signalDeletionCommand, AbrState.FLAG_BUCKET, AbrState.FLAG_SECONDARY);
                        // Each listener gets its own new set and task; deletions use
                        // AdsDbChangeMonitor2 and insertions use AdsDbChangeMonitor3.
                        if (!adsDbHandler.listeners.isEmpty()) {
                            for (AdsDbChangeListener listener : (Set<AdsDbChangeListener>) adsDbHandler.listeners) {
                                HashSet signals = new HashSet<>(Collections.singletonList(feedSignal));
                                AdsDbChangeMonitor adsDbChangeMonitor = listener.monitor;
                                ((BackgroundExecutor) ServiceLocator.get(0, 34305, adsDbChangeMonitor.scope)).execute(new AdsDbChangeMonitor2(adsDbChangeMonitor, signals));
                            }
                        }
                    }
                }
            } else {
                AdsDbHandler adsDbHandler = adSignalManager.dbHandler;
                long now = adSignalManager.clock.now();
                FeedSignal feedSignal = new FeedSignal(signalKey, signalType, now);
                if (!TextUtils.isEmpty(feedSignal.pageId)) {
                    SignalInsertionCommand signalInsertionCommand = new SignalInsertionCommand(adsDbHandler, feedSignal);
                    ((DbCommandQueue) ServiceLocator.get(1, 33115, adsDbHandler.scopeState))
                            .enqueue("AdsDbHandler.InsertionCommand", signalInsertionCommand, AbrState.FLAG_BUCKET, AbrState.FLAG_SECONDARY);
                    if (!adsDbHandler.listeners.isEmpty()) {
                        for (AdsDbChangeListener listener : (Set<AdsDbChangeListener>) adsDbHandler.listeners) {
                            HashSet signals = new HashSet<>(Collections.singletonList(feedSignal));
                            AdsDbChangeMonitor adsDbChangeMonitor = listener.monitor;
                            ((BackgroundExecutor) ServiceLocator.get(0, 34305, adsDbChangeMonitor.scope)).execute(new AdsDbChangeMonitor3(adsDbChangeMonitor, signals));
                        }
                    }
                }
            }
        }
    }

    /**
     * Only units accepted by FeedUnitFilter are recorded. With FreshFeedConfig.prefetchEnabled,
     * the unit is persisted as a type-1 signal; otherwise it updates a last-seen time in the
     * cache.
     */
    public final void recordUnit(FeedUnit feedUnit) {
        String pageId = FeedUnitMetadata.get(feedUnit).pageId;
        String signalKey = FeedUnitUtils.getSignalKey(feedUnit, this.config.sponsoredEnabled);
        if (FeedUnitFilter.matches(feedUnit)) {
            if (this.config.prefetchEnabled) {
                AdSignalManager.recordSignal(this, signalKey, 1);
                return;
            }
            FeedLoaderConfig feedLoaderConfig = this.experiments;
            boolean useSignalKey = false;
            // Inside this branch gateOpen is always true, so useSignalKey equals
            // directSignalKeyEnabled. For example, prefetch off, cache on and direct on give true.
            if (feedLoaderConfig.prefetchEnabled || feedLoaderConfig.cacheEnabled) {
                boolean gateOpen = !feedLoaderConfig.prefetchEnabled ? feedLoaderConfig.cacheEnabled : true;
                if (gateOpen && feedLoaderConfig.directSignalKeyEnabled) {
                    useSignalKey = true;
                }
            }
            AdSignalCache adSignalCache;
            String pageKey;
            // Keys by the signal key when direct keys are on or the unit has no pageId; otherwise
            // keys by the pageId resolved through pageKeyResolver.
            if (useSignalKey || TextUtils.isEmpty(pageId)) {
                adSignalCache = this.signalCache;
                adSignalCache.clock.now();
                AdSignalCache.validateIds(signalKey, null);
                // putLastSeen stores only when experiments.cacheEnabled is set, so with it off
                // this call has no effect.
                AdSignalCache.putLastSeen(adSignalCache, signalKey, true, adSignalCache.clock.now());
                return;
            }
            adSignalCache = this.signalCache;
            pageKey = adSignalCache.pageKeyResolver.resolve(pageId);
            adSignalCache.clock.now();
            AdSignalCache.validateIds(pageKey, pageId);
            AdSignalCache.putLastSeen(adSignalCache, pageKey, true, adSignalCache.clock.now());
        }
    }
}
