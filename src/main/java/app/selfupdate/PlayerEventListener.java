/*
 * Callback contract a player calls as its playback changes. Each method reports one kind of change
 * and returns nothing, so an implementer can only observe it, not veto it.
 */
package app.selfupdate;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Told of what a player does: its state, timeline and tracks, loading, seeks and errors.
 */
public interface PlayerEventListener {
    /**
     * playWhenReady says whether playback should run once it is able to; playbackState is a
     * separate int code for the current state.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onTimelineChanged(Timeline timeline, Object manifest, int reason);

    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onMetadata(DataSourceException metadata);

    void onSeekProcessed();

    void onLoadingChanged(boolean isLoading);

    void onRepeatModeChanged(int repeatMode);

    void onPlayerError(PlaybackException exception);
}
