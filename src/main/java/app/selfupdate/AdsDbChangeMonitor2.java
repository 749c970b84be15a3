/*
 * Applies a batch of page signals to every registered ad signal cache: each signal whose value is
 * 0 disables that page in each cache, and other values are left alone.
 */
package app.selfupdate;

import java.util.Set;

public final class AdsDbChangeMonitor2 implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.addelivery.adsdb.AdsDbChangeMonitor$2";
    public final Set signals;
    public final AdsDbChangeMonitor monitor;

    public AdsDbChangeMonitor2(AdsDbChangeMonitor adsDbChangeMonitor, Set set) {
        this.monitor = adsDbChangeMonitor;
        this.signals = set;
    }

    @Override
    public final void run() {
        // The outer loop runs over the monitor's shared cache set, so a cache added later only
        // sees later batches.
        for (AdSignalCache adSignalCache : (Set<AdSignalCache>) this.monitor.adSignalCaches) {
            for (FeedSignal feedSignal : (Set<FeedSignal>) this.signals) {
                if (feedSignal.signal == 0) {
                    adSignalCache.disablePage(feedSignal.pageId);
                }
            }
            this.signals.size();
        }
    }
}
