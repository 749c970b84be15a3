/*
 * Where fetched units are placed: head, tail, ads channel, or unset.
 */
package app.selfupdate;

public enum FeedInsertPosition {
    HEAD,
    TAIL,
    ADS_CHANNEL,
    UNSET;
}
