/*
 * Mirrors one player of the video player service. The nested Listener receives the service's
 * callbacks and stores each non-null ServicePlayerState in one atomic reference, and the query
 * methods read that snapshot. Each query calls get() once, so a state swapped in by another thread
 * mid-call can't mix fields of two reports. Position reports also keep their raw position in
 * PlayerStats. Before any report, the player reads as unprepared, not playing, and at position 0.
 */
package app.selfupdate;

import android.view.Surface;

import com.facebook.video.heroplayer.ipc.HeroServicePlayerListener$Stub;
import com.facebook.video.heroplayer.ipc.LiveState;
import com.facebook.video.heroplayer.ipc.ParcelableCue;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;
import com.facebook.video.heroplayer.ipc.ServicePlayerState;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's side of one player of the video player service: the service reports to its listener
 * (a binder for the service; nothing in the app hands it over), and the player answers from the
 * last state reported. The surface set here is the one the service would render to.
 */
public final class HeroPlayer {
    /** Playback states as the service numbers them (ExoPlayer's). */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    /**
     * The latest reported state, replaced whole by update(). Readers take it once per call, so
     * their checks all see one consistent snapshot.
     */
    public final AtomicReference<ServicePlayerState> serviceState = new AtomicReference<>();
    public final Listener listener = new Listener();
    /**
     * Volatile, so a surface set through setSurface on one thread is seen by other threads that
     * read it.
     */
    public volatile Surface surface;
    public final PlayerStats playerStats = new PlayerStats();
    /** Whether a live video was rewound behind its live edge (nothing reports it). */
    public volatile boolean liveVideoRewound;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Prepared once the service reported a state other than idle. */
    public boolean isPrepared() {
        ServicePlayerState state = serviceState.get();
        // A null state (nothing reported yet) counts as unprepared. Any playbackState other than 1
        // counts as prepared.
        return state != null && state.playbackState != STATE_IDLE;
    }

    public boolean isPlaying() {
        ServicePlayerState state = serviceState.get();
        // Both conditions are needed: READY (3) with playWhenReady true. READY while playWhenReady
        // is false, or playWhenReady in any other state, reads false.
        return state != null && state.playbackState == STATE_READY && state.playWhenReady;
    }

    /** Position in ms; 0 before any state. */
    public int getCurrentPosition() {
        ServicePlayerState state = serviceState.get();
        // Reads the long field A06 of the snapshot and casts it to int.
        return state != null ? (int) state.A06 : 0;
    }

    /** What the service last told of the playback: the last position it reported (ms). */
    public static final class PlayerStats {
        /**
         * Volatile because the listener writes it on whichever thread delivers the report, and
         * other threads read it.
         */
        public volatile long lastPositionMs;
    }

    private void update(ServicePlayerState state) {
        // A report without a state keeps the previous snapshot instead of clearing it, so a null
        // never makes the player read as unprepared again.
        if (state != null) {
            serviceState.set(state);
        }
    }

    /** Takes the service's reports; each one carrying a state updates the player's. */
    public final class Listener extends HeroServicePlayerListener$Stub {
        @Override
        public void onPlayerStateChanged(ServicePlayerState state, LiveState liveState, boolean atLiveHead) {
            update(state);
        }

        @Override
        public void onPlayerStateUpdated(ServicePlayerState state, boolean updateTimeRange) {
            update(state);
        }

        @Override
        public void onPlayerStateFlagChanged(ServicePlayerState state, boolean value) {
            update(state);
        }

        @Override
        public void onPlaybackPosition(ServicePlayerState state, long positionMs, String videoId) {
            // Stored before the state, so the raw position is kept even when the report carries no
            // state.
            playerStats.lastPositionMs = positionMs;
            update(state);
        }

        @Override
        public void onPlayerProgress(long progress, ServicePlayerState state) {
            update(state);
        }

        @Override
        public void onPlayerDetails(ServicePlayerState state, boolean updateTimeRange, boolean seekRequiringReprepare,
                String reason, String message) {
            update(state);
        }

        @Override
        public void onPlayerSourceChanged(ServicePlayerState state, String videoId) {
            update(state);
        }

        @Override
        public void onPlayerReleased(ServicePlayerState state) {
            update(state);
        }

        @Override
        public void onPlayerError(ServicePlayerState state, String errorCode) {
            update(state);
        }

        /**
         * The remaining callbacks carry no ServicePlayerState and do nothing. They are still
         * overridden because the Stub leaves them to implement.
         */
        @Override
        public void onFormatSelected(ParcelableFormat format, String trackType, List<String> debugInfo) {
        }

        @Override
        public void onCuesChanged(List<ParcelableCue> newCues) {
        }

        @Override
        public void onBufferPercentage(int percentage) {
        }

        @Override
        public void onCustomEvent(String message, String extra) {
        }

        @Override
        public void onDataReceived(byte[] data, long ptsUs) {
        }

        @Override
        public void onLiveStateChanged(LiveState state) {
        }

        @Override
        public void onLogEvent(String eventName, String eventType, String playerOrigin, String videoId) {
        }

        @Override
        public void onPlaybackStarted() {
        }

        @Override
        public void onRenderRectChanged(int left, int top, int right, int bottom) {
        }

        @Override
        public void onSizeChanged(int width, int height) {
        }

        @Override
        public void onSoundStateChanged(boolean muted) {
        }

        @Override
        public void onTimeRangesChanged(List<ParcelableTimeRange> timeRanges) {
        }

        @Override
        public void onVideoTrackUpdated(String id, boolean enabled, long animationDurationMs) {
        }
    }
}
