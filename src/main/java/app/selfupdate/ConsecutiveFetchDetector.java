/*
 * Keeps the time of the last network feed fetch in memory. The constructor looks up its services
 * and the feed preferences, reads the stored time, and registers a listener that refreshes it when
 * that preference changes.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Tells a head fetch that follows the last network fetch too closely (service 33058): the time of
 * the last fetch is the one stored when a network fetch completed.
 */
public class ConsecutiveFetchDetector {
    public final Clock2 clock;
    public final Object mobileConfig;
    public final QuickPerformanceLogger perfLogger;
    /**
     * Volatile because the listener writes it while other threads read it; it is 0 when no time is
     * stored.
     */
    public volatile long lastFetchTimeMs;
    private final common.PreferenceChangeListener fetchTimeListener;

    public ConsecutiveFetchDetector(Injector injector) {
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
        // Id 9875 is one of the ids ConfigServices binds to the AppConfigStore singleton.
        this.mobileConfig = ServiceLocator.lookup(-1, 9875, injector);
        this.perfLogger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
        FeedStatePrefs prefs = (FeedStatePrefs) ServiceLocator.lookup(-1, 41586, injector);
        this.lastFetchTimeMs = prefs.sharedPrefs.getLong(FeedPrefKeys.lastNetworkFetchTime, 0L);
        this.fetchTimeListener = (preferences, key) -> lastFetchTimeMs = preferences.getLong(FeedPrefKeys.lastNetworkFetchTime, 0L);
        // Registered only for the fetch-time key; the field keeps the listener referenced as long
        // as the detector lives.
        prefs.sharedPrefs.registerOnSharedPreferenceChangeListener(java.util.Collections.singleton(FeedPrefKeys.lastNetworkFetchTime), fetchTimeListener);
    }
}
