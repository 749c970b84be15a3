/*
 * Restarts the plugin's keyframes animation once a video has finished playing and, when a service
 * flag is on, arms a repeating heartbeat. getEventClass subscribes the handler to
 * AfterVideoPlayedEvent, and handleEvent does nothing while the plugin is disabled. The handler
 * works directly on state held by the plugin: the player listener, keyframesAnimator, the logging
 * helpers and the HeartbeatTracker stored in plugin.eventLogger. The steps run in a fixed order:
 * re-attach the listener, position and play the animator, log a funnel event, then reset the
 * tracker and re-arm it.
 */
package app.selfupdate;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo;

import java.lang.ref.WeakReference;

public final class AfterVideoPlayedSubscriber extends SubscriberBase {

    public final ShowreelNativePlugin plugin;

    /**
     * SubscriberBase receives the base plugin and the flag true, while the ShowreelNativePlugin
     * view of the same plugin is kept in its own field because handleEvent reads fields that only
     * that type has.
     */
    public AfterVideoPlayedSubscriber(final ShowreelNativePlugin plugin, final PluginBase PluginBase) {
        super(PluginBase, true);
        this.plugin = plugin;
    }

    public final Class getEventClass() {
        return AfterVideoPlayedEvent.class;
    }

    public final void handleEvent(final BaseEvent event) {
        // A disabled plugin ignores the event completely, so the listener, the animation and the
        // heartbeat are all left as they were.
        if (plugin.isPluginEnabled == false){
            return;
        }else{

            // Re-register the player listener on the rich video player
            if (plugin.playerListener != null) {
                if (((PluginBase) plugin).richVideoPlayer != null) {

                    ((PluginBase) plugin).richVideoPlayer.removeListener(plugin.playerListener);
                    ((PluginBase) plugin).richVideoPlayer.addListener(plugin.playerListener);
                }
            }

            final KeyframeAnimationDrawable keyframesAnimator = plugin.keyframesAnimator;

            // With no animator there is nothing to play, and the early return also skips the
            // heartbeat logic below. The warning goes both to the device log and to the plugin's
            // event logger.
            if (keyframesAnimator == null) {

                Log2.warn("ShowreelNativeVideoPlugin", "[RVPAfterVideoPlayedEvent] No need to play Keyframes because ShowreelNativePlayer is not ready.");

                final ShowreelLoggingHelper eventLogger = plugin.loggingHelper;
                final ShowreelAttributes showreelAttributes = plugin.showreelAttributes;
                final ShowreelNativeLoggingIdentifiers loggingIdentifiers = plugin.loggingIdentifiers;

                eventLogger.logEvent("No need to play Keyframes because ShowreelNativePlayer is not ready.", "[RVPAfterVideoPlayedEvent] error", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", showreelAttributes, loggingIdentifiers);
                return;
            }

            // Before playing, the animation is moved to the value that progressFor returns, so
            // playback begins from that point and not from wherever the animator last stopped.
            final float videoPlayerCurrentProgress = plugin.progressFor(keyframesAnimator);
            final KeyframeAnimationDrawable keyframesAnimator2 = plugin.keyframesAnimator;

            keyframesAnimator2.setProgress(videoPlayerCurrentProgress);
            keyframesAnimator2.setRepeatCount(1);
            keyframesAnimator2.playAnimation();

            final ShowreelPlayerStateLogger videoLogger = plugin.playerStateLogger;
            // isPlaying is read after playAnimation, so kf_playing records whether the start took
            // effect. A null result leaves the key out of the funnel params.
            final Boolean isPlaying = plugin.keyframesAnimator.isPlaying();
            final ShowreelAttributes showreelAttributes2 = plugin.showreelAttributes;
            final ShowreelNativeLoggingIdentifiers loggingIdentifiers2 = plugin.loggingIdentifiers;
            final ZeroLogParams logParams = ZeroLogParams.create();

            if (isPlaying != null) {

                logParams.putBoolean("kf_playing", isPlaying);

            }

            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, logParams, showreelAttributes2, loggingIdentifiers2);
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, "play_keyframes_by_video_played", logParams);

            final HeartbeatTracker heartbeatTracker = plugin.eventLogger;
            final String clientKey = ShowreelLoggingHelper.getClientName(plugin.clientName);
            // The tracker receives only a weak reference to the plugin, so this field alone cannot
            // keep the plugin from being garbage collected.
            final WeakReference mPluginRef = new WeakReference<>(plugin);
            // These three values are read again each time the event fires. firstDelayInMS becomes
            // the delay before the first HeartbeatTimerTask is posted, and all three are stored in
            // the tracker status.
            final long firstDelayInMS = ((ExperimentConfigReader) plugin.mobileConfig).getLong(563555543875995L);
            final long delayInMS = ((ExperimentConfigReader) plugin.mobileConfig).getLong(563555543941532L);
            final long videoAnimDurationInMS = ((ExperimentConfigReader) plugin.mobileConfig).getLong(563555544007069L);
            final ShowreelAttributes showreelAttributes3 = plugin.showreelAttributes;
            final ShowreelNativeLoggingIdentifiers loggingIdentifiers3 = plugin.loggingIdentifiers;
            final PlayerType playerState = ShowreelNativePlugin.getPlayerState(plugin);

            // Restart the heartbeat if one is already running
            if (heartbeatTracker.isStarted.get()) {
                // A tracker that is already marked started is reset before any re-arming. It stays
                // reset if the flag below turns out to be off.
                heartbeatTracker.reset();
            }

            // The flag comes from a service looked up through the tracker's scope. When it is
            // false, which is also the default, the heartbeat is not armed.
            final boolean b = ((BooleanExperimentReader) ServiceLocator.getService(3, 9841, heartbeatTracker.scope)).getBoolean(1101, false);

            if (b) {

                // isStarted is set first, so the next after-played event sees a running tracker
                // and resets it before re-arming.
                heartbeatTracker.isStarted.set(true);
                heartbeatTracker.logTag = clientKey;
                // Each start gets a freshly generated trackerName, so ticks from different runs
                // can be told apart.
                heartbeatTracker.trackerName = IdGenerator.generate().toString();
                heartbeatTracker.pluginRef = mPluginRef;
                heartbeatTracker.attributes = showreelAttributes3;
                heartbeatTracker.identifiers = loggingIdentifiers3;
                heartbeatTracker.playerType = playerState;
                // The status is stored before the task is posted, so the first HeartbeatTimerTask
                // can already read both delays and the duration info.
                heartbeatTracker.statusRef.set(new ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus(firstDelayInMS, delayInMS, new ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo(videoAnimDurationInMS)));

                // The first tick runs on the tracker's handler after firstDelayInMS. The task also
                // carries that same delay value.
                heartbeatTracker.handler.postDelayed(new HeartbeatTimerTask(heartbeatTracker, firstDelayInMS), firstDelayInMS);
            }
        }
    }
}
