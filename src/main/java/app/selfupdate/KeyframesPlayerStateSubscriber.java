/*
 * Turns player state changes into funnel logging and into control of the plugin's keyframes
 * animation. handleEvent compares the event state with PLAYING, PREPARING, PLAYED, PAUSED,
 * SEEKING, STOPPED and ERROR; since the state is a single value, at most one branch does any work.
 * Each branch does nothing while the plugin is disabled. PLAYING and PREPARING each log two funnel
 * events: one named from the playback state and one combining it with the plugin's own state name.
 * PAUSED, SEEKING and STOPPED also drive the shared keyframesAnimator, PAUSED and STOPPED reset
 * the heartbeat tracker in plugin.eventLogger, and ERROR goes to ShowreelNativePlugin.reportError.
 */
package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.video.engine.api.VideoDataSource;

public final class KeyframesPlayerStateSubscriber extends SubscriberBase {

    public final ShowreelNativePlugin plugin;

    public KeyframesPlayerStateSubscriber(final ShowreelNativePlugin plugin, final PluginBase pluginBase) {
        super(pluginBase, true);
        this.plugin = plugin;
    }


    public final Class getEventClass() {
        return PlayerStateChangedEvent.class;
    }


    public final void handleEvent(final BaseEvent event) {

        // The cast depends on the subscription declared by getEventClass; any other event type
        // delivered here would throw ClassCastException.
        final PlayerStateChangedEvent playerStateChangeEvent = (PlayerStateChangedEvent) event;

        if (playerStateChangeEvent.state == PlaybackState.PLAYING){

            if (!this.plugin.isPluginEnabled){

                return;
            }
            ShowreelPlayerStateLogger videoLogger = this.plugin.playerStateLogger;
            String stateName = this.plugin.getStateName();

            PlaybackState playbackState = PlaybackState.PLAYING;
            String videoId = playerStateChangeEvent.videoId;
            PlayReason reason = playerStateChangeEvent.reason;
            ShowreelAttributes showreelAttributes = plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers id = plugin.loggingIdentifiers;
            ZeroLogParams params = ZeroLogParams.create();

            // Identifiers, then the play-state change, then the flags are added to one params
            // object, and both funnel events below reuse that same object.
            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, params, showreelAttributes, id);

            ShowreelPlayerStateLogger.addPlayStateChange(params, videoId, reason);

            ShowreelPlayerStateLogger.addFlags(videoLogger, params);
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, ShowreelPlayerStateLogger.videoStateName(playbackState), params);

            // The second funnel event pairs the plugin's current state name with PLAYING, so the
            // log shows which plugin state the video started playing in.
            String combinedStateName = ShowreelPlayerStateLogger.combinedStateName(stateName, playbackState);

            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, combinedStateName, params);

        }
        if (playerStateChangeEvent.state == PlaybackState.PREPARING){

            if (!this.plugin.isPluginEnabled){
                return;
            }

            // Flag 356 defaults to false. When it is on, a PREPARING event with a missing or
            // invalid data source is reported as PLAYER_ERROR, and no funnel events are logged for
            // it.
            boolean prefetchFixEnabled = this.plugin.loggingHelper.experiments.getBoolean(356, false);

            if (prefetchFixEnabled){
                VideoDataSource videoDataSource = this.plugin.getVideoDataSource();

                // The null test comes first, and the short-circuit keeps isValid from being called
                // on a null source.
                if ((videoDataSource == null) || !(videoDataSource.isValid())){
                    ShowreelNativePlugin.reportError(this.plugin, playerStateChangeEvent.videoId, PlayReason.PLAYER_ERROR, "Invalid video data source");
                    return;
                }
            }

            // The logging sequence is the same as for PLAYING, but uses PREPARING for both the
            // video state name and the combined state name.
            ShowreelPlayerStateLogger videoLogger = this.plugin.playerStateLogger;
            String stateName = this.plugin.getStateName();

            PlaybackState playbackState = PlaybackState.PREPARING;

            String videoId = playerStateChangeEvent.videoId;
            PlayReason reason = playerStateChangeEvent.reason;
            ShowreelAttributes showreelAttributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers loggingIdentifiers = this.plugin.loggingIdentifiers;
            ZeroLogParams logParams = ZeroLogParams.create();

            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, logParams, showreelAttributes, loggingIdentifiers);

            ShowreelPlayerStateLogger.addPlayStateChange(logParams, videoId, reason);

            ShowreelPlayerStateLogger.addFlags(videoLogger, logParams);
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, ShowreelPlayerStateLogger.videoStateName(playbackState), logParams);

            String combinedStateName = ShowreelPlayerStateLogger.combinedStateName(stateName, playbackState);
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, combinedStateName, logParams);
        }
        if (playerStateChangeEvent.state == PlaybackState.PLAYED){

            if(!this.plugin.isPluginEnabled){

                return;
            }

            ShowreelPlayerStateLogger videoLogger = this.plugin.playerStateLogger;
            String videoIdPlayed = playerStateChangeEvent.videoId;

            PlayReason reason = playerStateChangeEvent.reason;
            ShowreelAttributes attributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers logId = this.plugin.loggingIdentifiers;
            ZeroLogParams params = ZeroLogParams.create();

            // PLAYED logs a single video_played funnel event, without flags or a combined state
            // name, and leaves the animator untouched.
            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, params, attributes, logId);

            ShowreelPlayerStateLogger.addPlayStateChange(params, videoIdPlayed, reason);

            String videoStatePlayed = StringFormat.concat("video_", "played");
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, videoStatePlayed, params);

        }
        if (playerStateChangeEvent.state == PlaybackState.PAUSED){

            if (!this.plugin.isPluginEnabled){

                return;
            }

            ShowreelPlayerStateLogger videoLogger = this.plugin.playerStateLogger;

            String videoId = playerStateChangeEvent.videoId;
            PlayReason reason = playerStateChangeEvent.reason;
            ShowreelAttributes attributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers logId = this.plugin.loggingIdentifiers;
            ZeroLogParams params = ZeroLogParams.create();

            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, params, attributes, logId);

            ShowreelPlayerStateLogger.addPlayStateChange(params, videoId, reason);
            // video_paused is logged before the animator check, so it is recorded even when no
            // animator exists yet.
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, StringFormat.concat("video_", "paused"), params);

            KeyframeAnimationDrawable keyframesAnimator = this.plugin.keyframesAnimator;

            if(keyframesAnimator != null){

                keyframesAnimator.pause();
                // The heartbeat tracker is reset together with the pause, matching the reset and
                // re-arm that the after-played subscriber does when playback restarts.
                this.plugin.eventLogger.reset();

            }else {

                Log2.warn("ShowreelNativeVideoPlugin", "[PlayerState.PAUSED] No need to pause Keyframes because ShowreelNativePlayer is not ready.");
                this.plugin.loggingHelper.logEvent("No need to pause Keyframes because ShowreelNativePlayer is not ready.", "[PlayerState.PAUSED] error", ShowreelLoggingHelper.getClientName(this.plugin.clientName), "WARN", this.plugin.showreelAttributes, this.plugin.loggingIdentifiers);
                return;
            }

            ShowreelPlayerStateLogger snapshotLogger = this.plugin.playerStateLogger;
            PlaybackController playbackController = this.plugin.playbackController;

            // The position is kept as a nullable Integer, so vp_cur_pos is left out when the
            // plugin has no playback controller.
            Integer videoPlayerElapsedTimeInt = null;

            if (playbackController != null) {
                videoPlayerElapsedTimeInt = playbackController.getCurrentPosition();
            }

            Long elapsedTimeLong = this.plugin.getAnimationPositionMs();

            Boolean isPlaying = this.plugin.keyframesAnimator.isPlaying();

            ShowreelAttributes snapshotAttributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers snapshotIdentifiers = this.plugin.loggingIdentifiers;

            ZeroLogParams zeroLogParams = ZeroLogParams.create();

            if (videoPlayerElapsedTimeInt != null) {
                zeroLogParams.putInt("vp_cur_pos", videoPlayerElapsedTimeInt);
            }

            if (elapsedTimeLong != null) {
                // sn_cur_pos is written straight into the underlying params, and only when the
                // plugin can report an animation position.
                zeroLogParams.params.putLong("sn_cur_pos", elapsedTimeLong);
            }

            // kf_playing is read after pause(), so it records whether the pause took effect.
            if (isPlaying != null) {
                zeroLogParams.putBoolean("kf_playing", isPlaying);
            }

            ShowreelPlayerStateLogger.addIdentifiers(snapshotLogger, zeroLogParams, snapshotAttributes, snapshotIdentifiers);

            // This snapshot is a separate funnel event with its own params: identifiers plus the
            // positions, but no play-state change or flags.
            ShowreelPlayerStateLogger.logFunnelEvent(snapshotLogger, "pause_keyframes_by_video_paused", zeroLogParams);

        }
        // SEEKING only re-aligns the animation, using the same progressFor value that the play
        // paths use, and logs no funnel event.
        if (playerStateChangeEvent.state == PlaybackState.SEEKING){

            if (!this.plugin.isPluginEnabled){
                return;
            }

            KeyframeAnimationDrawable keyframesAnimator = this.plugin.keyframesAnimator;

            if(keyframesAnimator != null){

                // Keep the animation in sync with the video position after a seek
                float videoPlayerCurrentProgress = this.plugin.progressFor(keyframesAnimator);
                this.plugin.keyframesAnimator.setProgress(videoPlayerCurrentProgress);

            }else {

                // The warning goes both to the device log and to the event logger. The return ends
                // handling, since nothing follows in this branch anyway.
                Log2.warn("ShowreelNativeVideoPlugin", "[PlayerState.SEEKING] No need to seek Keyframes because ShowreelNativePlayer is not ready.");
                this.plugin.loggingHelper.logEvent("No need to seek Keyframes because ShowreelNativePlayer is not ready.", "[PlayerState.SEEKING] error", ShowreelLoggingHelper.getClientName(this.plugin.clientName), "WARN", this.plugin.showreelAttributes, this.plugin.loggingIdentifiers);
                return;
            }

        }else if (playerStateChangeEvent.state == PlaybackState.STOPPED){

            if(!this.plugin.isPluginEnabled){
                return;
            }

            ShowreelPlayerStateLogger videoLogger = this.plugin.playerStateLogger;

            String videoId = playerStateChangeEvent.videoId;
            PlayReason reason = playerStateChangeEvent.reason;
            ShowreelAttributes attributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers logId = this.plugin.loggingIdentifiers;
            ZeroLogParams params = ZeroLogParams.create();

            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, params, attributes, logId);

            ShowreelPlayerStateLogger.addPlayStateChange(params, videoId, reason);

            // video_stopped is logged before the animator check, so the stop is recorded even when
            // the animator is missing.
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, StringFormat.concat("video_", "stopped"), params);

            KeyframeAnimationDrawable keyframesAnimator = this.plugin.keyframesAnimator;

            if (keyframesAnimator != null) {

                // Progress is set to zero before stop, so the stopped animation rests at its
                // start. The heartbeat tracker is then reset as in the PAUSED branch.
                keyframesAnimator.setProgress(0.0f);
                keyframesAnimator.stop();

                this.plugin.eventLogger.reset();

            }else {

                // The log texts for this STOPPED branch use the PLAYBACK_COMPLETE label, and the
                // funnel name below says playback_complete; searches for stop events must use
                // those strings.
                Log2.warn("ShowreelNativeVideoPlugin", "[PlayerState.PLAYBACK_COMPLETE] No need to stop Keyframes because ShowreelNativePlayer is not ready.");
                this.plugin.loggingHelper.logEvent("No need to stop Keyframes because ShowreelNativePlayer is not ready.", "[PlayerState.PLAYBACK_COMPLETE] error", ShowreelLoggingHelper.getClientName(this.plugin.clientName), "WARN", this.plugin.showreelAttributes, this.plugin.loggingIdentifiers);
                return;
            }

            ShowreelPlayerStateLogger snapshotLogger = this.plugin.playerStateLogger;
            // kf_playing is read after stop() and is omitted when isPlaying returns null.
            Boolean isPlaying = this.plugin.keyframesAnimator.isPlaying();

            ShowreelAttributes snapshotAttributes = this.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers snapshotIdentifiers = this.plugin.loggingIdentifiers;

            ZeroLogParams snapshotParams = ZeroLogParams.create();

            if (isPlaying != null) {
                snapshotParams.putBoolean("kf_playing", isPlaying);
            }

            ShowreelPlayerStateLogger.addIdentifiers(snapshotLogger, snapshotParams, snapshotAttributes, snapshotIdentifiers);

            ShowreelPlayerStateLogger.logFunnelEvent(snapshotLogger, "stop_keyframes_by_playback_complete", snapshotParams);

        }else {
            // An error is forwarded with the event's own reason and a null message, unlike the
            // PREPARING check, which supplies PLAYER_ERROR and a text.
            if (playerStateChangeEvent.state == PlaybackState.ERROR) {
                if (this.plugin.isPluginEnabled) {
                    ShowreelNativePlugin.reportError(this.plugin, playerStateChangeEvent.videoId, playerStateChangeEvent.reason, null);
                }
            }
        }

    }
}
