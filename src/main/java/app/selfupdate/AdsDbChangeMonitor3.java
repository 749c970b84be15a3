/*
 * Applies a batch of page signals to every registered ad signal cache. A signal of 1 records the
 * page as last seen at the signal's timestamp, a signal of 0 re-enables the page, and any other
 * value is ignored.
 */
package app.selfupdate;

import java.util.Set;

public final class AdsDbChangeMonitor3 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.addelivery.adsdb.AdsDbChangeMonitor$3";
    public final Set signals;
    public final AdsDbChangeMonitor monitor;

    public AdsDbChangeMonitor3(AdsDbChangeMonitor adsDbChangeMonitor, Set set) {
        this.monitor = adsDbChangeMonitor;
        this.signals = set;
    }

    @Override
    public final void run() {
        for (AdSignalCache adSignalCache : (Set<AdSignalCache>) this.monitor.adSignalCaches) {
            for (FeedSignal feedSignal : (Set<FeedSignal>) this.signals) {
                int i = feedSignal.signal;
                // The order of signals in the set decides which write a cache sees last when one
                // page appears twice.
                if (i == 1) {
                    AdSignalCache.putLastSeen(adSignalCache, feedSignal.pageId, true, feedSignal.timestamp);
                } else if (i == 0) {
                    adSignalCache.enablePage(feedSignal.pageId);
                }
            }
            this.signals.size();
        }
    }
}
