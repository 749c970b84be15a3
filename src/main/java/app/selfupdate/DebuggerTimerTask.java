package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

/**
 * Self-rescheduling task that copies playback state into the debugger state and posts it as an
 * event every intervalMillis.
 */
public final class DebuggerTimerTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVisualDebuggerController$ShowreelNativeVisualDebuggerControllerTimerTask";
    public final TimeoutWatcher owner;
    private final long intervalMillis;

    public DebuggerTimerTask(TimeoutWatcher timeoutWatcher, long j) {
        this.owner = timeoutWatcher;
        this.intervalMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Long l;
        Float duration;
        Float f;
        int i;
        try {
            ShowreelNativePlugin showreelNativePlugin = owner.pluginRef.get();
            if (showreelNativePlugin == null) {
                Logger3.logWarning("ShowreelNativeVisualDebuggerController", "videoPlugin is null");
                return;
            }
            PlaybackController playbackController = showreelNativePlugin.playbackController;
            if (playbackController != null) {
                l = Long.valueOf(playbackController.getPositionMs());
            } else {
                l = null;
            }
            Long showreelNativeCurrentPosition = showreelNativePlugin.getAnimationPositionMs();
            PlaybackController player = showreelNativePlugin.playbackController;
            float f2 = -1.0f;
            if (player != null) {
                duration = Float.valueOf(player.getDuration());
            } else {
                duration = null;
            }
            if (duration != null) {
                PlaybackController player2 = showreelNativePlugin.playbackController;
                if (player2 != null) {
                    f = Float.valueOf((float) player2.getDuration());
                } else {
                    f = null;
                }
            } else {
                f = Float.valueOf(-1.0f);
            }
            float floatValue = f.floatValue();
            if (showreelNativePlugin.getAnimationDurationMs() != null) {
                f2 = showreelNativePlugin.getAnimationDurationMs().floatValue();
            }
            float delta;
            if (l != null && showreelNativeCurrentPosition != null) {
                // A delta of -1 means one of the two positions was unavailable.
                delta = Math.abs(l.longValue() - showreelNativeCurrentPosition.longValue());
            } else {
                delta = -1.0f;
            }
            PlaybackController player3 = showreelNativePlugin.playbackController;
            String str = "paused";
            if (player3 != null && player3.isPlaying()) {
                str = "playing";
            }
            String str2 = "playing";
            if (showreelNativePlugin.keyframesAnimator == null || !showreelNativePlugin.keyframesAnimator.isPlaying()) {
                str2 = "paused";
            }
            DebuggerState debuggerState = owner.state;
            ShowreelAttributes showreelAttributes = owner.attributes;
            String str3 = null;
            if (showreelAttributes != null) {
                str3 = showreelAttributes.sourceId;
            }
            debuggerState.templateName = str3;
            debuggerState.videoPlaybackVideoDuration = String.valueOf(floatValue);
            debuggerState.showreelNativeVideoDuration = String.valueOf(f2);
            // String.valueOf on a null Long produces the text "null".
            debuggerState.videoPlaybackCurrentTime = String.valueOf(l);
            owner.state.showreelNativeVideoCurrentTime = String.valueOf(showreelNativeCurrentPosition);
            DebuggerState debuggerState1 = owner.state;
            debuggerState1.videoTimeDelta = String.valueOf(delta);
            debuggerState1.videoPlayerState = str;
            debuggerState1.showreelNativePlayerState = str2;
            HeartbeatTracker keyframesHelper = showreelNativePlugin.eventLogger;
            // An exceed count of -1 means no heartbeat status is available yet.
            debuggerState1.exceedThresholdCount = String.valueOf(Long.valueOf(keyframesHelper.statusRef.get() == null ? -1L : keyframesHelper.statusRef.get().mExceedThresholdCount));
            DebuggerState debuggerState2 = owner.state;
            PlaybackState playerLoadState = showreelNativePlugin.getPlaybackState();
            String str4 = null;
            if (playerLoadState != null) {
                // Load-state ordinals 1 through 7 all display as "loaded". Any unlisted ordinal
                // leaves the state null.
                switch (playerLoadState.ordinal()) {
                    case 0:
                        str4 = "loading";
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        str4 = "loaded";
                        break;
                    case 8:
                        str4 = "error";
                        break;
                    default:
                        break;
                }
            }
            debuggerState2.videoPlayerLoadingState = str4;
            TimeoutWatcher timeoutWatcher = owner;
            DebuggerState debuggerState3 = timeoutWatcher.state;
            String stateName = showreelNativePlugin.getStateName();
            // The switch on hashCode is followed by equals, so a hash collision cannot map to the
            // wrong state. Unknown names give a null load state.
            switch (stateName.hashCode()) {
                case -1254940688:
                    i = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADING") ? 1 : -1;
                    break;
                case -1148860751:
                    i = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_LOADED") ? 2 : -1;
                    break;
                case 1480602044:
                    i = stateName.equals("SHOWREEL_NATIVE_PLAYER_STATE_ERROR") ? 0 : -1;
                    break;
                default:
                    i = -1;
                    break;
            }
            String loadState;
            switch (i) {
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
            String str7;
            if (showreelNativeLoggingIdentifiers != null) {
                str7 = showreelNativeLoggingIdentifiers.videoId;
                if (str7 == null) {
                    str7 = "null";
                }
            } else {
                str7 = null;
            }
            debuggerState3.videoId = str7;
            String str6 = null;
            if (showreelNativeLoggingIdentifiers != null) {
                str6 = showreelNativeLoggingIdentifiers.adId;
                if (str6 == null) {
                    str6 = "null";
                }
            }
            debuggerState3.adId = str6;
            timeoutWatcher.eventBus.post(new DebuggerStateEvent(debuggerState3));
        } finally {
            // The task reschedules itself in finally, so it keeps running after an early return or
            // an exception. It stops only when it is removed from the handler.
            owner.handler.postDelayed(this, this.intervalMillis);
        }
    }
}
