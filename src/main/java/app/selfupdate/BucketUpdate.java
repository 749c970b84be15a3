/*
 * The three kinds of change a shown bucket can undergo.
 */
package app.selfupdate;

/**
 * What changed in a bucket the story viewer shows.
 */
public enum BucketUpdate {
    CARDS_CHANGED,
    SEEN_STATE_CHANGED,
    REFETCHED
}
