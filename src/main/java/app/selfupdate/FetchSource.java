/*
 * Five possible origins of a fetched result, NONE among them.
 */
package app.selfupdate;

/** Where a fetched result came from. */
public enum FetchSource {
    NONE,
    ADS_CHANNEL,
    NETWORK,
    DATABASE,
    CLIENT
}
