/*
 * The fields are mutable so that Timeline.getWindow can fill a reused instance.
 */
package app.selfupdate;

/**
 * One playable window of a media timeline: where it starts and how long it is, in milliseconds.
 */
public class TimelineWindow {
    public long startTimeMs;
    public long durationMs;
}
