/*
 * Creates one analytics holder per provider and returns that same instance from all four getters,
 * so every caller reaching this provider shares it.
 */
package app.selfupdate;

import com.facebook.xanalytics.XAnalyticsHolder;

/**
 * Hands the one analytics handle (service 8311) to the native streaming and query engines.
 */
public class TrackProvider implements X.TrackProvider {
    /**
     * Made together with the provider and never replaced.
     */
    private final XAnalyticsHolder holder = new XAnalyticsHolder();

    public XAnalyticsHolder get() {
        return this.holder;
    }

    public XAnalyticsHolder getXAnalyticsHolder() {
        return this.holder;
    }

    public XAnalyticsHolder getAnalyticsHolder() {
        return this.holder;
    }

    public XAnalyticsHolder getHolder() {
        return this.holder;
    }
}
