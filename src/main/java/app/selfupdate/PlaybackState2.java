/*
 * Holds one playback's mutable values (callback, enabled flag, state, timestamp, buffer) beside
 * four fixed collaborators: media source, event listener, renderer and analytics.
 */
package app.selfupdate;

public final class PlaybackState2 {
    public PlaybackCallback playbackCallback;
    public boolean enabled;
    public int state;
    public long timestampMs;
    public final MediaSource mediaSource;
    public final EventListener eventListener;
    public final Renderer renderer;
    public final Analytics analytics;
    public PlaybackBuffer playbackBuffer;

    public PlaybackState2(MediaSource mediaSource, EventListener eventListener, Analytics analytics, Renderer renderer) {
        // mediaSource is the only argument checked here; the other three are stored as given,
        // including null.
        Preconditions3.checkNotNull(mediaSource);
        this.mediaSource = mediaSource;
        this.eventListener = eventListener;
        this.renderer = renderer;
        this.analytics = analytics;
        // New instances start in state 3 with timestampMs set to -1 and a fresh
        // DefaultPlaybackBuffer, which can be replaced later since the field is not final.
        this.state = 3;
        this.timestampMs = -1;
        this.playbackBuffer = new DefaultPlaybackBuffer();
    }
}
