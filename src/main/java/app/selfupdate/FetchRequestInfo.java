/*
 * Implementers supply both values; this type defines no defaults.
 */
package app.selfupdate;

/** What a story fetch asks for: its cause and the recent views to send with it. */
public interface FetchRequestInfo {
    FetchCause getFetchCause();

    RecentVpvHelper getRecentVpvHelper();
}
