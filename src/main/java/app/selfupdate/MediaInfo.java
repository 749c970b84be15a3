/*
 * Immutable probe result: pixel width and height, rotation as read, and length in milliseconds,
 * all stored without checks.
 */
package app.selfupdate;

/**
 * A video's size, rotation and length as a probe read them.
 */
public final class MediaInfo {
    public final int width;
    public final int height;
    public final int rotation;
    public final long durationMs;

    public MediaInfo(int width, int height, int rotation, long durationMs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.durationMs = durationMs;
    }
}
