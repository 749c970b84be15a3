package app.selfupdate;

/**
 * Settings that replace the planner's choices for one transcode; a fresh set replaces none.
 */
public final class TranscodeOverrides {
}
