/*
 * Lists the freshness states the server can report, with UNKNOWN when nothing was said.
 */
package app.selfupdate;

/**
 * What the server says about the feed it answered with, compared with what the client shows.
 */
public enum FeedStatus {
    UNKNOWN,
    NEW_STORIES,
    REFRESHED,
    UNCHANGED
}
