/*
 * Four tracking levels declared from NOT_TRACKING up to HIGH, so ordinals rise with level.
 */
package app.selfupdate;

public enum TrackingLevel {
    NOT_TRACKING,
    LOW,
    MEDIUM,
    HIGH
}
