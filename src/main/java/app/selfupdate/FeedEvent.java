/*
 * A single-constant enum whose name is the label written to the log.
 */
package app.selfupdate;

/**
 * Events of the feed's story collection, as its log names them.
 */
public enum FeedEvent {
    REMOVE_FEED_UNIT_NULL_EDGES
}
