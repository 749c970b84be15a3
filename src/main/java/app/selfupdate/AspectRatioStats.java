/*
 * A single public mutable counter with no synchronization.
 */
package app.selfupdate;

/**
 * How many frames the camera pipeline showed at an aspect ratio other than its output's since it
 * started.
 */
public final class AspectRatioStats {
    public long mismatchFrameCount;
}
