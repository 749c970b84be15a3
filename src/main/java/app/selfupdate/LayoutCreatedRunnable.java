/*
 * Completes the plugin's side of keyframes layout creation by installing the newly created
 * KeyframeAnimationDrawable as the plugin's animator. run first drops stale callbacks: one
 * arriving after the plugin has unloaded, one whose sessionId differs from the plugin's current
 * sessionId, and one arriving while the plugin is in error state. Otherwise it swaps in the new
 * animator, moves the plugin's animator and update listeners onto it, cancels the plugin's timeout
 * runnable, logs the loaded funnel events, sets the animation progress and replays any play
 * request kept in pendingTrigger. A null drawable is only logged as an error and changes no plugin
 * state.
 */
package app.selfupdate;

import com.facebook.feed.autoplay.AutoplayStateManager;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

public final class LayoutCreatedRunnable implements Runnable {

    /**
     * Gives run access to the plugin and to a sessionId, which run compares with the plugin's
     * current one to detect a layout that belongs to an earlier session.
     */
    public final PlayerCallback listener;
    /**
     * The drawable produced by layout creation; it may be null, and run handles that case by
     * logging an error.
     */
    public final KeyframeAnimationDrawable player;
    private static final String TAG = "ShowreelNativeVideoPlugin";


    public LayoutCreatedRunnable(final PlayerCallback playerCallback, final KeyframeAnimationDrawable keyframeAnimationDrawable) {

        listener = playerCallback;
        player = keyframeAnimationDrawable;

    }

    @Override
    public final void run() {

        // The unload check runs first, so an unloaded plugin is never compared on sessionId or
        // error state.
        if (listener.plugin.isLoaded.get() != true) {
            Log2.warn(TAG, "onLayoutCreated: Plugin is already unloaded, skip this callback.");

            ShowreelNativePlugin showreelNativePlugin = listener.plugin;

            showreelNativePlugin.loggingHelper.logEvent("isInitialized == false", "onLayoutCreated: Plugin is already unloaded, skip this callback", ShowreelLoggingHelper.getClientName(showreelNativePlugin.clientName),
                    "WARN", showreelNativePlugin.showreelAttributes, showreelNativePlugin.loggingIdentifiers);
            return;

        } else if (!StringUtils.isEqual(listener.sessionId, listener.plugin.sessionId)) {

            // A callback from an earlier session must not replace the animator of the current one,
            // so it is logged and dropped.
            Log2.warn(TAG, "onLayoutCreated: Invalid sessionId.");

            ShowreelNativePlugin showreelNativePlugin2 = listener.plugin;

            showreelNativePlugin2.loggingHelper.logEvent("onLayoutCreated", "Invalid sessionId", ShowreelLoggingHelper.getClientName(showreelNativePlugin2.clientName),
                    "WARN", showreelNativePlugin2.showreelAttributes, showreelNativePlugin2.loggingIdentifiers);
            return;
        }

        // While the plugin is in error state, the callback is skipped whether or not the drawable
        // is null.
        if (!ShowreelNativePlugin.isInErrorState(listener.plugin)) {

            if (player != null) {

                // Detach the plugin from the previous animator before replacing it
                if (listener.plugin.keyframesAnimator != null) {

                    ShowreelNativePlugin plugin = listener.plugin;
                    // Both kinds of listener are removed from the old animator before the field is
                    // overwritten; otherwise the old drawable could keep calling back into the
                    // plugin.
                    plugin.keyframesAnimator.animator.removeUpdateListener(plugin);
                    ShowreelNativePlugin keyframesPlayer2 = listener.plugin;
                    keyframesPlayer2.keyframesAnimator.animator.removeListener(keyframesPlayer2);

                }

                ShowreelNativePlugin keyframesPlayer4 = listener.plugin;
                // From here on, plugin.keyframesAnimator refers to the new drawable, and every
                // later step acts on it.
                keyframesPlayer4.keyframesAnimator = player;

                Runnable runnable = keyframesPlayer4.timeoutRunnable;

                if (runnable != null) {
                    // The pending timeout callback is cancelled because the layout has now
                    // arrived.
                    keyframesPlayer4.mainHandler.removeCallbacks(runnable);
                }

                ShowreelPlayerStateLogger videoLogger = listener.plugin.playerStateLogger;


                AutoplayStateManager autoplayStateManager = listener.plugin.autoplayStateManager;
                // isAutoplayEnabled stays null when there is no autoplay manager, and vp_ap_on is
                // then left out of the params.
                Boolean isAutoplayEnabled = null;

                if (autoplayStateManager != null) {
                    isAutoplayEnabled = autoplayStateManager.isAutoplayOn();
                }

                // The playback state is read once, before logging, and feeds the combined state
                // name below.
                PlaybackState playbackState = listener.plugin.getPlaybackState();

                ShowreelAttributes attributes = listener.plugin.showreelAttributes;
                ShowreelNativeLoggingIdentifiers loggingIdentifiers = listener.plugin.loggingIdentifiers;

                ZeroLogParams mLogParams = ZeroLogParams.create();

                if (isAutoplayEnabled != null) {
                    mLogParams.putBoolean("vp_ap_on", isAutoplayEnabled);
                }

                ShowreelPlayerStateLogger.addIdentifiers(videoLogger, mLogParams, attributes, loggingIdentifiers);

                ShowreelPlayerStateLogger mVideoLogger = videoLogger;

                ZeroLogParams mZeroLogParams = mLogParams;

                ShowreelPlayerStateLogger.addFlags(videoLogger, mZeroLogParams);

                ShowreelPlayerStateLogger videoLogger4 = mVideoLogger;

                // Two funnel events share one set of params: the keyframes loaded state on its
                // own, and the same state combined with the current playback state.
                String name = "SHOWREEL_NATIVE_PLAYER_STATE_LOADED";

                ShowreelPlayerStateLogger.logFunnelEvent(videoLogger4, ShowreelPlayerStateLogger.keyframesStateName(name), mZeroLogParams);

                ShowreelPlayerStateLogger videoLogger5 = mVideoLogger;

                PlaybackState playbackState2 = playbackState;

                ShowreelPlayerStateLogger.logFunnelEvent(videoLogger5, ShowreelPlayerStateLogger.combinedStateName(name, playbackState2), mZeroLogParams);

                // Flag 354 defaults to false. When it is on, autoStart is cleared on the new
                // animator before the listeners are attached and the progress is set.
                boolean enable_use_play_params = listener.plugin.loggingHelper.experiments.getBoolean(354, false);

                if (enable_use_play_params) {

                    ShowreelNativePlugin showreelNativePlugin3 = listener.plugin;
                    showreelNativePlugin3.keyframesAnimator.animator.autoStart = false;

                }
                ShowreelNativePlugin mKeyframesPlayer = listener.plugin;
                // The plugin is registered as both animator listener and update listener on the
                // new drawable, mirroring the two removals from the old one.
                mKeyframesPlayer.keyframesAnimator.addAnimatorListener(mKeyframesPlayer);
                ShowreelNativePlugin keyframesPlayer5 = listener.plugin;
                keyframesPlayer5.keyframesAnimator.addUpdateListener2(keyframesPlayer5);

                ShowreelNativePlugin keyframesPlayer6 = listener.plugin;
                KeyframeAnimationDrawable animationDrawable = player;

                // player and plugin.keyframesAnimator are the same object at this point, so the
                // progress is computed for, and applied to, the new animator.
                float videoPlayerCurrentProgress = keyframesPlayer6.progressFor(animationDrawable);

                ShowreelNativePlugin keyframesPlayer7 = listener.plugin;
                keyframesPlayer7.keyframesAnimator.setProgress(videoPlayerCurrentProgress);

                ShowreelNativePlugin mShowreelNativePlugin = listener.plugin;

                PendingPlayRequest mPendingPlayAction = mShowreelNativePlugin.pendingTrigger;

                // Replay a play event that arrived before the layout was ready
                if (mPendingPlayAction != null) {

                    // The new animator is already installed, listened to and positioned before the
                    // held request is posted.
                    EventBus videoEventBus = mShowreelNativePlugin.eventBus;

                    if (videoEventBus != null) {

                        videoEventBus.post(mPendingPlayAction);

                    } else {
                        Log2.error(TAG, "onLayoutCreated: Can't resume pending play event because mRichVideoPlayerEventBus is null");
                        ShowreelNativePlugin showreelNativePlugin7 = listener.plugin;
                        showreelNativePlugin7.loggingHelper.logEvent("mRichVideoPlayerEventBus is null", "onLayoutCreated: Can't resume pending play event", ShowreelLoggingHelper.getClientName(showreelNativePlugin7.clientName),
                                "WARN", showreelNativePlugin7.showreelAttributes, showreelNativePlugin7.loggingIdentifiers);
                    }

                    // pendingTrigger is cleared whether or not it was posted, so a missing event
                    // bus drops the request rather than keeping it for a later layout.
                    listener.plugin.pendingTrigger = null;
                }

            } else {

                // isFirstError is recomputed from isInErrorState for the message; this branch is
                // reached only when that check was false.
                Log2.logFormatted(TAG, "onLayoutCreated: drawable is null. isFirstError= %s", new Object[]{Boolean.toString(!ShowreelNativePlugin.isInErrorState(listener.plugin))});

                ShowreelNativePlugin mShowreelNativePlugin2 = listener.plugin;
                mShowreelNativePlugin2.loggingHelper.logEvent(StringFormat.concatBoolean("drawable is null, isFirstError= ", !ShowreelNativePlugin.isInErrorState(mShowreelNativePlugin2)),
                        "onLayoutCreated failed", ShowreelLoggingHelper.getClientName(listener.plugin.clientName), "ERROR", listener.plugin.showreelAttributes, listener.plugin.loggingIdentifiers);
            }

        } else {
            // Error state takes precedence, so neither the animator nor pendingTrigger is touched.
            Log2.warn(TAG, "onLayoutCreated: Plugin is already in error state, skip this callback.");
            ShowreelNativePlugin mShowreelNativePlugin = listener.plugin;
            mShowreelNativePlugin.loggingHelper.logEvent("Plugin is already in error state, skip this callback.", "onLayoutCreated", ShowreelLoggingHelper.getClientName(mShowreelNativePlugin.clientName),
                    "WARN", mShowreelNativePlugin.showreelAttributes, mShowreelNativePlugin.loggingIdentifiers);
        }
    }
}
