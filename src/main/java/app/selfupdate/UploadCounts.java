/*
 * Plain mutable counters with no logic of their own; every field starts at 0.
 */
package app.selfupdate;

/**
 * Counts kept for an upload's logging: media picked from saved photos, publish attempts made and
 * the attempts allowed.
 */
public final class UploadCounts {
    public int savedCount;
    public int attemptCount;
    public int maxAttempts;
}
