/*
 * Logs the fetch_start funnel event for a player callback after two guards. If the plugin is
 * unloaded, or the session id is stale, the task logs a WARN through the plugin's logging helper
 * and stops. Every value is read from the callback's plugin when the task runs, not when it is
 * built.
 */
package app.selfupdate;

/**
 * Runs on the main thread. It logs the fetch_start funnel event only while the plugin is loaded
 * and the listener's session is still the plugin's current one.
 */
public final class FetchStartTask implements Runnable {
    public final PlayerCallback listener;

    public FetchStartTask(PlayerCallback playerCallback) {
        this.listener = playerCallback;
    }

    @Override
    public final void run() {
        ShowreelNativePlugin plugin = this.listener.plugin;
        // isLoaded is read at run time, so a plugin unloaded between posting and running this task
        // is caught here.
        if (!plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchStart: Plugin is already unloaded.");
            plugin.loggingHelper.logEvent("isInitialized == false", "onFetchStart: Plugin is already unloaded", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        // The callback's session id must equal the plugin's current one, so callbacks left over
        // from an earlier session log nothing.
        if (!StringChecks.equals(this.listener.sessionId, plugin.sessionId)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchStart: Invalid sessionId.");
            plugin.loggingHelper.logEvent("onFetchStart", "Invalid sessionId", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        ZeroLogParams params = ZeroLogParams.create();
        ShowreelPlayerStateLogger.addIdentifiers(plugin.playerStateLogger, params, plugin.showreelAttributes, plugin.loggingIdentifiers);
        ShowreelPlayerStateLogger.logFunnelEvent(plugin.playerStateLogger, "fetch_start", params);
    }
}
