/*
 * Main-handler task that reports a failure to build the keyframes drawable and switches the plugin
 * to its stalled view. It first drops itself if the plugin is unloaded, logging a warning that
 * carries the error text, or if the session id is stale. Otherwise it writes the error, with an
 * isFirstError flag, to the debug log, the event logger and the player state logger. It then marks
 * the plugin stalled and, if a view is attached, re-renders it with player params made from the
 * plugin's own state.
 */
package app.selfupdate;

import com.facebook.litho.LithoView;

public final class KeyframesFailureTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$ShowreelNativeComponentListener$6";
    public final PlayerCallback listener;
    public final Throwable error;

    public KeyframesFailureTask(PlayerCallback playerCallback, Throwable error) {
        this.listener = playerCallback;
        this.error = error;
    }

    @Override
    public final void run() {
        if (!this.listener.plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onKeyframesDrawableCreateFailure: Plugin is already unloaded, skip this callback.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent(ThrowableFormatter.describe(this.error), "onKeyframesDrawableCreateFailure: Plugin is already unloaded, skip this callback", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        PlayerCallback callback = this.listener;
        if (!StringChecks.equals(callback.sessionId, callback.plugin.sessionId)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onKeyframesDrawableCreateFailure: Invalid sessionId.");
            ShowreelNativePlugin plugin2 = this.listener.plugin;
            plugin2.loggingHelper.logEvent("onKeyframesDrawableCreateFailure", "Invalid sessionId", ShowreelLoggingHelper.getClientName(plugin2.clientName), "WARN", plugin2.showreelAttributes, plugin2.loggingIdentifiers);
            return;
        }
        PlayerCallback callback2 = this.listener;
        // isFirstError is the negation of isInErrorState. It is read three times, and every read
        // comes before isStalled is set below.
        Logger3.logFormat("ShowreelNativeVideoPlugin", "[onKeyframesDrawableCreateFailure] %s, isFirstError= %s", new Object[]{ThrowableFormatter.describe(this.error), Boolean.toString(!ShowreelNativePlugin.isInErrorState(callback2.plugin))});
        ShowreelLoggingHelper showreelLogger = callback2.plugin.loggingHelper;
        String message = ThrowableFormatter.describe(this.error) + ", isFirstError= " + !ShowreelNativePlugin.isInErrorState(callback2.plugin);
        showreelLogger.logEvent(message, "onKeyframesDrawableCreateFailure", ShowreelLoggingHelper.getClientName(callback2.plugin.clientName), "WARN", callback2.plugin.showreelAttributes, callback2.plugin.loggingIdentifiers);
        ShowreelPlayerStateLogger showreelPlayerStateLogger = callback2.plugin.playerStateLogger;
        String sb = ThrowableFormatter.describe(this.error) + ", isFirstError= " + !ShowreelNativePlugin.isInErrorState(callback2.plugin);
        // The current playback state is attached to the state logger's error entry.
        PlaybackState resolvePlayerState = callback2.plugin.getPlaybackState();
        showreelPlayerStateLogger.logError(sb, "onKeyframesDrawableCreateFailure", resolvePlayerState, callback2.plugin.showreelAttributes, callback2.plugin.loggingIdentifiers);
        ShowreelNativePlugin showreelNativePlugin = callback2.plugin;
        // isStalled is set even when no view is attached, so the plugin's state changes either
        // way.
        showreelNativePlugin.isStalled = true;
        LithoView lithoView = showreelNativePlugin.lithoView;
        if (lithoView != null) {
            AndroidComponentContext playerContext = showreelNativePlugin.componentContext;
            // The view is rebuilt from createPlayerParams instead of from a fetched component.
            ShowreelNativePlugin.renderComponent(lithoView, playerContext, ShowreelNativePlugin.createPlayerParams(showreelNativePlugin, playerContext), false);
        }
    }
}
