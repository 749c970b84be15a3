/*
 * Plain mutable holder whose fields start at 0; the Ms-named fields hold milliseconds.
 */
package app.selfupdate;

/**
 * The values of a player state report, set one by one before the report is built from them.
 */
public final class PlayerStateReportBuilder {
    public long lastBufferingTime;
    public long lastPlaybackTime;
    public long stallDurationMsSinceLastReport;
    public long playDurationMsSinceLastReport;
    public long bufferSizeMs;
}
