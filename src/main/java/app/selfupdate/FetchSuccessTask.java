package app.selfupdate;

/**
 * Runs on the main thread. It logs the fetch_success funnel event only while the plugin is loaded
 * and the listener's session is still the plugin's current one.
 */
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
        // A listener from an older session must not log funnel events against the session that
        // replaced it.
        if (!StringChecks.equals(callback.sessionId, callback.plugin.sessionId)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchSuccess: Invalid sessionId.");
            ShowreelNativePlugin plugin2 = this.listener.plugin;
            plugin2.loggingHelper.logEvent("onFetchSuccess", "Invalid sessionId", ShowreelLoggingHelper.getClientName(plugin2.clientName), "WARN", plugin2.showreelAttributes, plugin2.loggingIdentifiers);
            return;
        }
        ShowreelNativePlugin plugin3 = callback.plugin;
        ZeroLogParams params = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(plugin3.playerStateLogger, params, plugin3.showreelAttributes, plugin3.loggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(plugin3.playerStateLogger, "fetch_success", params);
    }
}
