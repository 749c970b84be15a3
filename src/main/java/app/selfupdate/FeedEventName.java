/*
 * A single-constant enum whose name is the label written to the log.
 */
package app.selfupdate;

/**
 * Events of the live feed controller, as its log names them.
 */
public enum FeedEventName {
    HANDLE_ITEM_ADD
}
