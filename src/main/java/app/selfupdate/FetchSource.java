package app.selfupdate;

/**
 * Where the edges of a fetched feed page came from.
 */
public enum FetchSource {
    NETWORK,
    ADS_CHANNEL,
    DATABASE
}
