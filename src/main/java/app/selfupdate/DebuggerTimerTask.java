/*
 * Samples a video player and its keyframe animation on a repeating timer and publishes the
 * readings for a visual debugger. Each run reads positions, durations, play states, load states
 * and logging identifiers from the owner's plugin. It writes them as strings into the owner's
 * shared DebuggerState and posts a DebuggerStateEvent on the owner's event bus. The owner's
 * handler then reposts the task after intervalMillis, so each run queues the next.
 */
package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

public final class DebuggerTimerTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVisualDebuggerController$ShowreelNativeVisualDebuggerControllerTimerTask";
    /**
     * Shared with the scheduling code: supplies the plugin reference, the state object that every
     * run overwrites, the attributes, the event bus and the handler the task reposts itself on.
     */
    public final TimeoutWatcher owner;
    /**
     * Delay between the end of one run and the start of the next, passed unchanged to postDelayed.
     */
    private final long intervalMillis;

    public DebuggerTimerTask(TimeoutWatcher timeoutWatcher, long intervalMillis) {
        this.owner = timeoutWatcher;
        this.intervalMillis = intervalMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Long videoPosition;
        Float duration;
        Float reportedDuration;
        int stateIndex;
        try {
            ShowreelNativePlugin showreelNativePlugin = owner.pluginRef.get();
            // A missing plugin skips sampling for this tick, but the finally block still
            // reschedules, so the task keeps checking until a plugin appears.
            if (showreelNativePlugin == null) {
                Logger3.logWarning("ShowreelNativeVisualDebuggerController", "videoPlugin is null");
                return;
            }
            PlaybackController playbackController = showreelNativePlugin.playbackController;
            if (playbackController != null) {
                // Positions are boxed so a missing player can be carried as null; String.valueOf
                // later turns that null into the text "null".
                videoPosition = Long.valueOf(playbackController.getPositionMs());
            } else {
                videoPosition = null;
            }
            Long showreelNativeCurrentPosition = showreelNativePlugin.getAnimationPositionMs();
            PlaybackController player = showreelNativePlugin.playbackController;
            // -1 marks an unknown duration in the published strings, e.g. "-1.0" when the
            // animation reports none.
            float animationDuration = -1.0f;
            if (player != null) {
                duration = Float.valueOf(player.getDuration());
            } else {
                duration = null;
            }
            if (duration != null) {
                PlaybackController player2 = showreelNativePlugin.playbackController;
                if (player2 != null) {
                    reportedDuration = Float.valueOf((float) player2.getDuration());
                } else {
                    reportedDuration = null;
                }
            } else {
                // Without a player the video duration becomes -1.
                reportedDuration = Float.valueOf(-1.0f);
            }
            float videoDuration = reportedDuration.floatValue();
            if (showreelNativePlugin.getAnimationDurationMs() != null) {
                animationDuration = showreelNativePlugin.getAnimationDurationMs().floatValue();
            }
            float delta;
            // Delta is the absolute gap between the two positions, e.g. video 1200 and animation
            // 1150 give 50.0; it is -1 when either position is unknown.
            if (videoPosition != null && showreelNativeCurrentPosition != null) {
                delta = Math.abs(videoPosition.longValue() - showreelNativeCurrentPosition.longValue());
            } else {
                delta = -1.0f;
            }
            PlaybackController player3 = showreelNativePlugin.playbackController;
            // Each play state ends up "paused" unless its player or animator exists and reports
            // playing.
            String videoPlayerState = "paused";
            if (player3 != null && player3.isPlaying()) {
                videoPlayerState = "playing";
            }
            String animationPlayerState = "playing";
            if (showreelNativePlugin.keyframesAnimator == null || !showreelNativePlugin.keyframesAnimator.isPlaying()) {
                animationPlayerState = "paused";
            }
            DebuggerState debuggerState = owner.state;
            ShowreelAttributes showreelAttributes = owner.attributes;
            String templateName = null;
            if (showreelAttributes != null) {
                templateName = showreelAttributes.sourceId;
            }
            // Every field is written as a string into the owner's single state object, which each
            // tick overwrites in place.
            debuggerState.templateName = templateName;
            debuggerState.videoPlaybackVideoDuration = String.valueOf(videoDuration);
            debuggerState.showreelNativeVideoDuration = String.valueOf(animationDuration);
            debuggerState.videoPlaybackCurrentTime = String.valueOf(videoPosition);
            owner.state.showreelNativeVideoCurrentTime = String.valueOf(showreelNativeCurrentPosition);
            DebuggerState debuggerState1 = owner.state;
            debuggerState1.videoTimeDelta = String.valueOf(delta);
            debuggerState1.videoPlayerState = videoPlayerState;
            debuggerState1.showreelNativePlayerState = animationPlayerState;
            HeartbeatTracker heartbeatTracker = showreelNativePlugin.eventLogger;
            // Copies the heartbeat tracker's running exceed-threshold count, or -1 when its status
            // has not been set.
            debuggerState1.exceedThresholdCount = String.valueOf(Long.valueOf(heartbeatTracker.statusRef.get() == null ? -1L : heartbeatTracker.statusRef.get().mExceedThresholdCount));
            DebuggerState debuggerState2 = owner.state;
            PlaybackState playerLoadState = showreelNativePlugin.getPlaybackState();
            String videoLoadingState = null;
            if (playerLoadState != null) {
                // The mapping follows the declaration order of PlaybackState: ordinal 0 is
                // loading, 1 through 7 are loaded, 8 is error and any other leaves the state null,
                // so reordering that enum changes what is shown.
                switch (playerLoadState.ordinal()) {
                    case 0:
                        videoLoadingState = "loading";
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        videoLoadingState = "loaded";
                        break;
                    case 8:
                        videoLoadingState = "error";
                        break;
                    default:
                        break;
                }
            }
            debuggerState2.videoPlayerLoadingState = videoLoadingState;
            TimeoutWatcher timeoutWatcher = owner;
            DebuggerState debuggerState3 = timeoutWatcher.state;
            String stateName = showreelNativePlugin.getStateName();
            // The hash narrows the name to one candidate and equals confirms it; an unrecognised
            // name gives index -1 and a null loading state.
            switch (stateName.hashCode()) {
                case -1254940688:
                    stateIndex = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADING") ? 1 : -1;
                    break;
                case -1148860751:
                    stateIndex = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADED") ? 2 : -1;
                    break;
                case 1480602044:
                    stateIndex = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_ERROR") ? 0 : -1;
                    break;
                default:
                    stateIndex = -1;
                    break;
            }
            String loadState;
            switch (stateIndex) {
                case 0:
                    loadState = "error";
                    break;
                case 1:
                    loadState = "loading";
                    break;
                case 2:
                    loadState = "loaded";
                    break;
                default:
                    loadState = null;
                    break;
            }
            debuggerState3.showreelNativeLoadingState = loadState;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = showreelNativePlugin.loggingIdentifiers;
            String videoId;
            // With identifiers present a missing id becomes the text "null", while missing
            // identifiers leave the field as Java null.
            if (showreelNativeLoggingIdentifiers != null) {
                videoId = showreelNativeLoggingIdentifiers.videoId;
                if (videoId == null) {
                    videoId = "null";
                }
            } else {
                videoId = null;
            }
            debuggerState3.videoId = videoId;
            String adId = null;
            if (showreelNativeLoggingIdentifiers != null) {
                adId = showreelNativeLoggingIdentifiers.adId;
                if (adId == null) {
                    adId = "null";
                }
            }
            debuggerState3.adId = adId;
            // Posted only after every field of this tick has been written.
            timeoutWatcher.eventBus.post(new DebuggerStateEvent(debuggerState3));
        } finally {
            // Runs on every exit, including the early return and any exception thrown while
            // sampling, so each run schedules the next one on the owner's handler.
            owner.handler.postDelayed(this, this.intervalMillis);
        }
    }
}
