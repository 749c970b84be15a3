/*
 * Three levels declared from least to most urgent, so ordinal order follows urgency.
 */
package app.selfupdate;

/**
 * How urgently an image is fetched; a low priority fetch runs on a background-priority thread.
 */
public enum RequestPriority {
    LOW,
    MEDIUM,
    HIGH
}
