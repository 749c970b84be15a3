/*
 * Fires when a fetch wait times out and decides whether the timeout applies to the live session.
 * As in the fetch-failure runnable, it only logs when the plugin is unloaded or the captured
 * session id no longer matches the plugin's. Otherwise it records a TIMEOUT error with the
 * timeout, a description of the keyframes animator and an isFirstError flag. It then marks the
 * plugin errored, posts a player state update and also applies one directly, and re-renders the
 * view when one is attached.
 */
package app.selfupdate;

import com.facebook.litho.LithoView;

public final class ShowreelTimeoutRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$TimeoutRunnable";
    /**
     * Plugin whose timeoutMs, sessionId, animator and logging collaborators are read on each run.
     */
    public final ShowreelNativePlugin plugin;
    /**
     * Session id captured at construction; it is compared with the plugin's current id so that a
     * timeout from an earlier session is ignored.
     */
    public final String sessionId;

    public ShowreelTimeoutRunnable(
            final ShowreelNativePlugin plugin,
            final String sessionId
    ) {
        this.plugin = plugin;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // An unloaded plugin ends the run after logging; no flag, tracker or view is touched.
        if (!this.plugin.isLoaded.get()) {
            Logger3.warnFormat(
                    "ShowreelNativeVideoPlugin",
                    "Time-out: After %d ms. Do nothing because plugin is already unloaded.",
                    new Object[]{this.plugin.timeoutMs}
            );
            this.plugin.loggingHelper.logEvent(
                    StringHelper.concat(
                            "After ",
                            this.plugin.timeoutMs,
                            "ms. Do nothing because plugin is already unloaded."
                    ),
                    "TimeoutRunnable: Time-out after unload",
                    ShowreelLoggingHelper.getClientName(this.plugin.clientName),
                    "WARN",
                    this.plugin.showreelAttributes,
                    this.plugin.loggingIdentifiers
            );
        } else if (!StringUtils.matches(this.sessionId, this.plugin.sessionId)) {
            Logger3.warnFormat(
                    "ShowreelNativeVideoPlugin",
                    "Time-out: Invalid sessionId.",
                    new Object[]{this.plugin.timeoutMs}
            );
            this.plugin.loggingHelper.logEvent(
                "Timeout",
                "Invalid sessionId",
                ShowreelLoggingHelper.getClientName(this.plugin.clientName),
                "WARN",
                this.plugin.showreelAttributes,
                this.plugin.loggingIdentifiers
            );
        } else {
            // The error record comes first. Its message follows the pattern "After <timeoutMs>ms,
            // drawable= <description>, isFirstError= <flag>"; for example, a 5000 ms timeout with
            // no earlier error gives "After 5000ms, drawable= …, isFirstError= true".
            this.plugin.playerStateLogger.logError(
                    "After " + this.plugin.timeoutMs + "ms, drawable= " + DrawableDescriber.describe(
                            this.plugin.keyframesAnimator
                    ) + ", isFirstError= " + !ShowreelNativePlugin.isInErrorState(
                            this.plugin
                    ),
                    "TIMEOUT",
                    this.plugin.getPlaybackState(),
                    this.plugin.showreelAttributes, this.plugin.loggingIdentifiers
            );
            Logger3.error(
                    "ShowreelNativeVideoPlugin",
                    "Time-out: After %d ms, drawable= %s, isFirstError= %s. Show empty screen.",
                    new Object[]{
                            this.plugin.timeoutMs,
                            DrawableDescriber.describe(this.plugin.keyframesAnimator),
                            Boolean.toString(!ShowreelNativePlugin.isInErrorState(
                                    this.plugin
                            ))
                    }
            );

            // The same message is logged again as a structured event at ERROR level; all three
            // logs run before isErrored is set.
            this.plugin.loggingHelper.logEvent(
                    "After " + this.plugin.timeoutMs + "ms, drawable= " + DrawableDescriber.describe(this.plugin.keyframesAnimator) + ", isFirstError= " + !ShowreelNativePlugin.isInErrorState(
                            this.plugin
                    ),
                    "TimeoutRunnable: Time-out",
                    ShowreelLoggingHelper.getClientName(this.plugin.clientName),
                    "ERROR",
                    this.plugin.showreelAttributes,
                    this.plugin.loggingIdentifiers
            );
            // Set only after all three logs have been written.
            this.plugin.isErrored = true;
            ShowreelNativePlugin currentPlugin = this.plugin;
            PlayerStateTracker stateTracker = currentPlugin.playerStateTracker;
            // Two updates are made in order: a StateUpdateRunnable is queued on the tracker's
            // handler, and stateUpdater.apply then runs at once on the current thread.
            stateTracker.handler.post(new StateUpdateRunnable(stateTracker));
            currentPlugin = this.plugin;
            stateTracker = currentPlugin.playerStateTracker;
            stateTracker.stateUpdater.apply(stateTracker);
            currentPlugin = this.plugin;
            LithoView lithoView = currentPlugin.lithoView;
            // Re-renders only when a view is attached, using freshly built player params, as the
            // fetch-failure path does.
            if (lithoView != null) {
                ShowreelNativePlugin.renderComponent(
                        lithoView,
                        currentPlugin.componentContext,
                        ShowreelNativePlugin.createPlayerParams(currentPlugin, currentPlugin.componentContext),
                        false
                );
            }
        }

    }
}
