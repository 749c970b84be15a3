/*
 * Adapts Android's MediaPlayer to the rich video player interface. bind checks for an A03 URI,
 * releases any old player and prepares a new one synchronously. It routes the new player's
 * callbacks into the listener and into the buffering, percentage and failure fields. Only after
 * success does it keep the player and params, read the bitrate, and reapply volume and surface.
 * Queries and controls all guard against an unbound player, and play reprepares after an error
 * before starting.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.SpatialAudioFocusParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player on Android's MediaPlayer. Until a video is bound it has nothing to play: no params, no
 * format, position and length 0, never playing. Binding prepares the video's URI; what it reports
 * afterwards (length, position, size, playing) is the media player's.
 */
public final class MediaPlayerVideoPlayer implements ReleasableRichVideoPlayer {
    private final Context context;
    private final RichVideoPlayerListener listener;
    private final VideoSurfaceCallback surfaceCallback;
    /**
     * Copy-on-write, so adds and removes may run while another thread reads; here the list is only
     * counted, in dumpDebugInfo.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private VideoPlayerParams params;
    private Object playerConfig;
    /**
     * Kept so that a surface set before bind is attached once a player exists.
     */
    private StatsSource surface;
    private SpatialAudioFocusParams spatialAudioFocusParams;
    /**
     * Reset to UNSET by each bind; stopWithReason records why playback last stopped.
     */
    private StopReason stopReason = StopReason.UNSET;
    /**
     * Kept apart from muted: applyVolume sends 0 when muted and this value otherwise, so unmuting
     * restores it.
     */
    private float volume = 1.0f;
    private boolean muted;
    private boolean liveRewound;
    /**
     * Set by the info callback; true between buffering start and end.
     */
    private boolean buffering;
    /**
     * Set by the error callback; play then reprepares the same URI before starting.
     */
    private boolean failed;
    private int bufferedPercentage;
    /**
     * Read once per bind from the video's metadata; 0 when unknown.
     */
    private int bitrate;

    public MediaPlayerVideoPlayer(Context context, RichVideoPlayerListener listener, VideoSurfaceCallback surfaceCallback) {
        this.context = context;
        this.listener = listener;
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public void bind(VideoPlayerParams params, BindParams bindParams) throws IOException {
        // Fails before the current player is touched, so a bad request leaves the bound video as
        // it was.
        if (params.videoDataSource == null || params.videoDataSource.A03 == null) {
            throw new IOException("No video URI for " + params.videoId);
        }
        // From here on, a failed bind leaves no player and no params.
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(this.context, params.videoDataSource.A03);
            player.setOnCompletionListener(mp -> this.listener.onCompleted());
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                this.failed = true;
                this.listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            player.setOnBufferingUpdateListener((mp, percent) -> this.bufferedPercentage = percent);
            player.setOnInfoListener((mp, what, extra) -> {
                // Only the buffering start and end codes change the flag; returning false leaves
                // every code unhandled.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    this.buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                }
                return false;
            });
            // Synchronous: blocks the calling thread until the source is ready or fails.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            // The half-built player is released before the error goes back to the caller.
            player.release();
            this.params = null;
            throw e;
        }
        this.mediaPlayer = player;
        this.failed = false;
        this.params = params;
        this.stopReason = StopReason.UNSET;
        this.bitrate = readBitrate(params);
        applyVolume();
        // A new MediaPlayer has no display, so a surface set earlier is attached again.
        if (this.surface != null) {
            setVideoSurface(this.surface);
        }
    }

    private int readBitrate(VideoPlayerParams params) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A second, separate read of the same URI, only for its metadata.
            retriever.setDataSource(this.context, params.videoDataSource.A03);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // Missing metadata gives 0; a non-numeric value throws NumberFormatException, which is
            // caught below as a RuntimeException and also gives 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // A failure while releasing is ignored; the bitrate is already decided.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // nothing held
            }
        }
    }

    @Override
    public void release() {
        // Does nothing once the player is null; params stay, so getVideoId still answers after
        // release.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void setPlayerConfig(Object playerConfig) {
        this.playerConfig = playerConfig;
    }

    @Override
    public VideoPlayerParams getVideoPlayerParams() {
        return this.params;
    }

    @Override
    public CurrentVideo getCurrentVideo() {
        return this.params == null ? null : new CurrentVideo(this.params);
    }

    @Override
    public String getVideoId() {
        return this.params == null ? null : this.params.videoId;
    }

    @Override
    public String getSourceId() {
        // The URI as a string serves as the source id.
        return this.params == null ? null : this.params.videoDataSource.A03.toString();
    }

    /** Nothing tells this player what kind of player it is. */
    @Override
    public PlayerType getPlayerType() {
        return null;
    }

    /** Nothing tells this player where it is shown. */
    @Override
    public PlayerOrigin getPlayerOrigin() {
        return null;
    }

    @Override
    public Object getPlaybackInfo() {
        return this.mediaPlayer == null ? null : "position=" + getCurrentPosition() + " duration=" + getDuration() + " playing=" + isPlaying();
    }

    @Override
    public VideoFormat getVideoFormat() {
        if (this.mediaPlayer == null) {
            return null;
        }
        int width = this.mediaPlayer.getVideoWidth();
        int height = this.mediaPlayer.getVideoHeight();
        // Labelled width x height, e.g. 1920x1080; both are 0 until the player knows the size.
        return new VideoFormat(width + "x" + height, width, height);
    }

    @Override
    public List getAvailableTracks() {
        // A fresh empty list when unbound, else a fixed-size list over the player's track array.
        return this.mediaPlayer == null ? new ArrayList<>() : Arrays.asList(this.mediaPlayer.getTrackInfo());
    }

    @Override
    public int getPlayerSessionId() {
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getAudioSessionId();
    }

    @Override
    public StopReason getStopReason() {
        return this.stopReason;
    }

    @Override
    public int getCurrentPosition() {
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getBufferedPosition() {
        // Derived from the percentage: 60000 ms at 40 percent gives 24000 ms; the long cast keeps
        // the product for long videos from overflowing int.
        return (int) ((long) getDuration() * this.bufferedPercentage / 100);
    }

    @Override
    public int getBufferedPercentage() {
        return this.bufferedPercentage;
    }

    @Override
    public int getDuration() {
        return this.mediaPlayer == null ? 0 : this.mediaPlayer.getDuration();
    }

    @Override
    public int getBitrate() {
        return this.bitrate;
    }

    /** The media player measures no bandwidth; the video's bitrate is what it streams at. */
    @Override
    public int getBandwidthEstimate() {
        return this.bitrate;
    }

    @Override
    public float getVolume() {
        return this.volume;
    }

    @Override
    public void setVolume(float volume) {
        // Stored even when unbound; bind applies it to the next player.
        this.volume = volume;
        applyVolume();
    }

    @Override
    public void setMute(boolean mute, PlayReason reason) {
        // Stored like volume, so it also holds for a later bind.
        this.muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (this.mediaPlayer != null) {
            float level = this.muted ? 0.0f : this.volume;
            this.mediaPlayer.setVolume(level, level);
        }
    }

    /** After a media player error, playing prepares the video again first. */
    @Override
    public void play(PlayReason reason) {
        // Unbound or already playing: nothing happens and the listener is not told.
        if (this.mediaPlayer == null || this.mediaPlayer.isPlaying()) {
            return;
        }
        if (this.failed) {
            try {
                // reset returns the player to idle, so the data source can be set and prepared
                // again.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(this.context, this.params.videoDataSource.A03);
                this.mediaPlayer.prepare();
                this.failed = false;
            } catch (IOException | IllegalStateException e) {
                // failed stays true, so the next play tries again.
                this.listener.onError("Prepare again failed: " + e);
                return;
            }
        }
        this.mediaPlayer.start();
        // onPlaying is sent right after start returns.
        this.listener.onPlaying();
    }

    @Override
    public void playFrom(PlayReason reason, StartPositionParams startPosition) {
        if (this.mediaPlayer != null) {
            // MediaPlayer seeks asynchronously, so play may start before the seek completes.
            this.mediaPlayer.seekTo(startPosition.startPositionMs);
            play(reason);
        }
    }

    @Override
    public void pause(PlayReason reason) {
        // Only a playing player is paused; every other state is left alone.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int positionMs, PlayReason reason) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public void setPlayPosition(int positionMs, PlayReason reason) {
        seekTo(positionMs, reason);
    }

    /** Stops playing and keeps the video prepared, so that the position can be set again. */
    @Override
    public void stopWithReason(StopReason stopReason, PlayReason reason, String detail) {
        // The reason is recorded even when nothing is playing.
        this.stopReason = stopReason;
        pause(reason);
    }

    @Override
    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPlayingAd() {
        // params is non-null whenever a player exists, and isPlaying is checked first, so this
        // never reads null params.
        return isPlaying() && this.params.isAd();
    }

    @Override
    public boolean isBuffering() {
        // The buffering flag only counts while a player exists.
        return this.mediaPlayer != null && this.buffering;
    }

    @Override
    public boolean isPlaybackActive() {
        return isPlaying() || isBuffering();
    }

    @Override
    public void setLiveRewound(boolean rewound) {
        this.liveRewound = rewound;
    }

    @Override
    public void setVideoSurface(StatsSource statsSource) {
        this.surface = statsSource;
        // Only a SurfaceView's holder is attached; any other view is stored but not shown.
        if (this.mediaPlayer != null && statsSource != null && statsSource.getView() instanceof SurfaceView) {
            this.mediaPlayer.setDisplay(((SurfaceView) statsSource.getView()).getHolder());
        }
    }

    @Override
    public void setSpatialAudioFocusParams(SpatialAudioFocusParams params) {
        this.spatialAudioFocusParams = params;
    }

    @Override
    public void dumpDebugInfo(List entries, List attributes, List notes) {
        String tag = "MediaPlayerVideoPlayer";
        entries.add(new DebugInfoEntry(tag, "videoId", getVideoId()));
        entries.add(new DebugInfoEntry(tag, "playbackInfo", String.valueOf(getPlaybackInfo())));
        entries.add(new DebugInfoEntry(tag, "playerConfig", String.valueOf(this.playerConfig)));
        entries.add(new DebugInfoEntry(tag, "liveRewound", String.valueOf(this.liveRewound)));
        entries.add(new DebugInfoEntry(tag, "spatialAudio", String.valueOf(this.spatialAudioFocusParams)));
        entries.add(new DebugInfoEntry(tag, "listeners", String.valueOf(this.listeners.size())));
        if (this.surfaceCallback != null) {
            // The surface callback dumps its own state; nothing for it is added to the lists.
            this.surfaceCallback.dumpState();
        }
    }

    @Override
    public void addListener(Object listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void removePlayerListener(Object listener) {
        this.listeners.remove(listener);
    }
}
