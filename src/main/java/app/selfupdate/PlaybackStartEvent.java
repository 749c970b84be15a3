/*
 * Identifies itself by the fixed event code 1, which every instance shares.
 */
package app.selfupdate;

/**
 * Posted to a video player's subscribers when playback starts.
 */
public final class PlaybackStartEvent implements Event, VideoPlayerEvent {
    @Override
    public final int getEventCode() {
        return 1;
    }
}
