/*
 * Runs on the plugin's main handler after a fetched player component is built, and decides whether
 * that component may still be shown. Three guards run in order: the plugin must still be loaded,
 * the callback's session id must equal the plugin's current one, and the plugin must not be in an
 * error state. Each failing guard logs a warning and drops the component. Only when all three pass
 * is a component_created funnel event logged with the plugin's identifiers and the component
 * rendered into the plugin's view.
 */
package app.selfupdate;

public final class ComponentCreatedTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeVideoPlugin$ShowreelNativeComponentListener$4";
    public final PlayerParams component;
    public final PlayerCallback listener;

    public ComponentCreatedTask(PlayerCallback playerCallback, PlayerParams playerParams) {
        this.listener = playerCallback;
        this.component = playerParams;
    }

    @Override
    public final void run() {
        if (!this.listener.plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onComponentCreated: Plugin is already unloaded, skip this callback.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent("isInitialized == false", "onComponentCreated: Plugin is already unloaded, skip this callback", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        PlayerCallback callback = this.listener;
        // A callback from an earlier session must not render over the current one, so the
        // callback's session id is compared with the plugin's current id.
        if (!StringChecks.equals(callback.sessionId, callback.plugin.sessionId)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onComponentCreated: Invalid sessionId.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent("onComponentCreated", "Invalid sessionId", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            return;
        }
        // Unlike the two guards above, this one does not return; the else branch is simply
        // skipped, so nothing is logged to the funnel or rendered.
        if (ShowreelNativePlugin.isInErrorState(callback.plugin)) {
            Logger3.log("ShowreelNativeVideoPlugin", "onComponentCreated: Plugin is already in error state, skip this callback.");
            ShowreelNativePlugin plugin = this.listener.plugin;
            plugin.loggingHelper.logEvent("isInitialized == false", "onComponentCreated: Plugin is already in error state, skip this callback", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
        } else {
            ShowreelNativePlugin plugin = this.listener.plugin;
            ZeroLogParams params = ZeroLogParams.create();
            // Identifiers are added to params before the funnel event is logged, so the event
            // carries the plugin's attributes and logging ids.
            ShowreelPlayerStateLogger.addIdentifiers(plugin.playerStateLogger, params, plugin.showreelAttributes, plugin.loggingIdentifiers);
            ShowreelPlayerStateLogger.logFunnelEvent(plugin.playerStateLogger, "component_created", params);
            ShowreelNativePlugin renderingPlugin = this.listener.plugin;
            // Renders this.component, the one built by the fetch listener, rather than params made
            // from the plugin's own state.
            ShowreelNativePlugin.renderComponent(renderingPlugin.lithoView, renderingPlugin.componentContext, this.component, false);
        }
    }
}
