/*
 * Each constant carries the string that is written into logged events.
 */
package app.selfupdate;

/**
 * Where a composer event comes from, as the event names it.
 */
public enum ComposerEventSource {
    GROUP_SALE_POST("group_sale_post");

    public final String analyticsName;

    ComposerEventSource(String analyticsName) {
        this.analyticsName = analyticsName;
    }
}
