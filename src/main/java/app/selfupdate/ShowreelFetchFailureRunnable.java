/*
 * Handles a failed fetch reported to a player callback, as a Runnable so it runs on whatever
 * thread it is posted to. It reads the callback's plugin and session id and takes exactly one of
 * four branches: plugin unloaded, session mismatch, cancellation, or real failure. The first three
 * only log: a local line plus a structured event, and for cancellation also a fetch_cancelled
 * funnel event. Only the last branch writes the error record, marks the plugin failed and
 * re-renders its view.
 */
package app.selfupdate;

import com.facebook.litho.LithoView;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;

import java.util.concurrent.CancellationException;

public final class ShowreelFetchFailureRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$ShowreelNativeComponentListener$3";
    /**
     * Callback whose plugin and sessionId are read on each run; the plugin is shared, mutable
     * state, also read and changed by the timeout runnable.
     */
    public final PlayerCallback listener;
    /**
     * Failure from the fetch; it is formatted as text for the logs and checked for cancellation.
     */
    public final Throwable error;

    public ShowreelFetchFailureRunnable(
            final PlayerCallback listener,
            final Throwable error
    ) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        // Callbacks are ignored once the plugin is unloaded or when they belong to a stale session.
        if (!this.listener.plugin.isLoaded.get()) {
            Logger3.warn(
                    "ShowreelNativeVideoPlugin",
                    "onFetchFailure: Plugin is already unloaded, skip this callback."
            );
            ShowreelLoggingHelper eventLogger = this.listener.plugin.loggingHelper;
            String errorText = ThrowableFormatter.format(this.error);
            ShowreelNativePlugin plugin = this.listener.plugin;
            eventLogger.logEvent(
                    errorText,
                    "onFetchFailure: Plugin is already unloaded, skip this callback",
                    ShowreelLoggingHelper.getClientName(plugin.clientName),
                    "WARN",
                    plugin.showreelAttributes,
                    plugin.loggingIdentifiers
            );
        } else if (!StringUtils.matches(this.listener.sessionId, this.listener.plugin.sessionId)) {
            // Reached only while the plugin is still loaded. A session id that does not match the
            // plugin's current one means this failure belongs to an earlier session, so it is
            // logged and otherwise ignored.
            Logger3.warn(
                    "ShowreelNativeVideoPlugin",
                    "onFetchFailure: Invalid sessionId."
            );
            ShowreelLoggingHelper eventLogger = this.listener.plugin.loggingHelper;
            ShowreelNativePlugin plugin = this.listener.plugin;
            eventLogger.logEvent(
                    "onFetchFailure",
                    "Invalid sessionId",
                    ShowreelLoggingHelper.getClientName(plugin.clientName),
                    "WARN",
                    plugin.showreelAttributes,
                    plugin.loggingIdentifiers
            );
        } else if (this.error instanceof CancellationException) {
            // Cancellation is not treated as an error: it is logged at info level locally and as
            // WARN in the event, and the plugin's failure flag and view are left unchanged.
            Logger3.info(
                    "ShowreelNativeVideoPlugin",
                    "onFetchFailure: Request has been canceled."
            );
            ShowreelLoggingHelper eventLogger = this.listener.plugin.loggingHelper;
            String errorText = ThrowableFormatter.format(this.error);
            ShowreelNativePlugin plugin = this.listener.plugin;
            eventLogger.logEvent(
                    errorText,
                    "onFetchFailure: Request has been canceled",
                    ShowreelLoggingHelper.getClientName(plugin.clientName),
                    "WARN",
                    plugin.showreelAttributes,
                    plugin.loggingIdentifiers
            );
            ShowreelPlayerStateLogger videoLogger = this.listener.plugin.playerStateLogger;
            ShowreelAttributes attributes = this.listener.plugin.showreelAttributes;
            ShowreelNativeLoggingIdentifiers identifiers = this.listener.plugin.loggingIdentifiers;
            // A fresh params object for each event; it goes to addIdentifiers with the plugin's
            // attributes and identifiers before logFunnelEvent uses it.
            ZeroLogParams params = ZeroLogParams.create();
            ShowreelPlayerStateLogger.addIdentifiers(videoLogger, params, attributes, identifiers);
            ShowreelPlayerStateLogger.logFunnelEvent(videoLogger, "fetch_cancelled", params);
        } else {
            // isFirstError is the negation of isInErrorState, computed here before isFailed is set
            // below.
            Object[] logArgs = new Object[]{ThrowableFormatter.format(this.error), Boolean.toString(!ShowreelNativePlugin.isInErrorState(this.listener.plugin))};
            Logger3.error(
                    "ShowreelNativeVideoPlugin",
                    "FbShowreelNativeImageComponent: onFetchFailure, %s, isFirstError= %s. Show empty screen.",
                    logArgs
            );
            ShowreelLoggingHelper eventLogger = this.listener.plugin.loggingHelper;
            StringBuilder eventMessage = new StringBuilder();
            String errorText = ThrowableFormatter.format(this.error);
            // The same text as the log arguments above is built again for the structured event.
            eventMessage.append(errorText).append(", isFirstError= ").append(!ShowreelNativePlugin.isInErrorState(this.listener.plugin));
            String message = eventMessage.toString();
            ShowreelNativePlugin plugin = this.listener.plugin;
            eventLogger.logEvent(
                    message,
                    "FbShowreelNativeImageComponent: onFetchFailure, show empty screen",
                    ShowreelLoggingHelper.getClientName(plugin.clientName),
                    "ERROR",
                    plugin.showreelAttributes,
                    plugin.loggingIdentifiers
            );
            ShowreelPlayerStateLogger videoLogger = this.listener.plugin.playerStateLogger;
            StringBuilder errorMessage = new StringBuilder();
            errorText = ThrowableFormatter.format(this.error);
            errorMessage.append(errorText).append(", isFirstError= ").append(!ShowreelNativePlugin.isInErrorState(this.listener.plugin));
            message = errorMessage.toString();
            // The current playback state is attached to the FETCH_FAILURE error record.
            PlaybackState playerState = this.listener.plugin.getPlaybackState();
            plugin = this.listener.plugin;
            videoLogger.logError(message, "FETCH_FAILURE", playerState, plugin.showreelAttributes, plugin.loggingIdentifiers);
            // Set only after all three logs are written.
            this.listener.plugin.isFailed = true;
            LithoView lithoView = this.listener.plugin.lithoView;
            // With no view attached there is nothing to re-render, but the failure flag is still
            // set.
            if (lithoView != null) {
                // Re-renders with freshly created player params; the final argument is false, as
                // in the timeout path.
                ShowreelNativePlugin.renderComponent(lithoView, this.listener.plugin.componentContext, ShowreelNativePlugin.createPlayerParams(this.listener.plugin, this.listener.plugin.componentContext), false);
            }
        }

    }

}
