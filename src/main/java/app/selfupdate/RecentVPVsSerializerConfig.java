/*
 * Caps how many items the recent-views restore reads; zero or less reads none.
 */
package app.selfupdate;

/** How many saved recent views are read back at most. */
public final class RecentVPVsSerializerConfig {
    public final int maxItems;

    public RecentVPVsSerializerConfig(int maxItems) {
        this.maxItems = maxItems;
    }
}
