/*
 * Reads one boolean gate from the app config store on every call, without caching. The private
 * constructor prevents instances.
 */
package app.selfupdate;

/**
 * Whether playback state, seek and error events are logged even when no performance trace runs
 * (the "video_playback_state_logging" gate of the app's settings).
 */
public final class PlaybackFeatureGate {
    private PlaybackFeatureGate() {
    }

    public static boolean isEnabled() {
        return AppConfigStore.getInstance().isEnabled("video_playback_state_logging");
    }
}
