package app.selfupdate;

/**
 * Why a fetch controller tells its listeners that the data changed.
 */
public enum FetchEventType {
    /** A fetch ran past its time limit, so listeners get the data held in memory. */
    MEMORY_TIMEOUT
}
