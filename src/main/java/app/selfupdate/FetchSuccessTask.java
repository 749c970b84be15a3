/*
 * Main-handler task posted when an async keyframes fetch delivers a model; it only records
 * progress and never touches the view. It drops itself with a warning if the plugin is unloaded or
 * if the callback's session id no longer equals the plugin's. Otherwise it logs a fetch_success
 * funnel event tagged with the plugin's attributes and logging identifiers.
 */
package app.selfupdate;

public final class FetchSuccessTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$ShowreelNativeComponentListener$2";
    public final PlayerCallback listener;

    public FetchSuccessTask(PlayerCallback playerCallback) {
        this.listener = playerCallback;
    }

    @Override
    public final void run() {
        if (!this.listener.plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchSuccess: Plugin is already unloaded.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent("isInitialized == false", "onFetchSuccess: Plugin is already unloaded", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        PlayerCallback callback = this.listener;
        // This check keeps fetches started for an older session from being counted against the
        // current one.
        if (!StringChecks.equals(callback.sessionId, callback.plugin.sessionId)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchSuccess: Invalid sessionId.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent("onFetchSuccess", "Invalid sessionId", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        ShowreelNativePlugin plugin = callback.plugin;
        ZeroLogParams params = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(plugin.playerStateLogger, params, plugin.showreelAttributes, plugin.loggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(plugin.playerStateLogger, "fetch_success", params);
    }
}
