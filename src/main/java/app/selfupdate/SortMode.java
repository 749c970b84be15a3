/*
 * Declared order gives DEFAULT ordinal 0 and MOST_RECENT ordinal 1.
 */
package app.selfupdate;

/**
 * The order the server sorts a feed page in: its ranking, or newest first.
 */
public enum SortMode {
    DEFAULT,
    MOST_RECENT
}
