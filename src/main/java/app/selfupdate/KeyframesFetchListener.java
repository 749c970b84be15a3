/*
 * Receives the outcome of the async model fetch started by KeyframesDrawableProvider.createPlayer
 * and holds what that call needs to finish later. On success it parses the model, caches a
 * controller under the attributes' hash code, and builds the drawable plus a player component
 * configured like createPlayer's. It posts progress, failure or component-created tasks to the
 * plugin's main handler, each only while the plugin is loaded. State events go to the owner's
 * dispatcher. A null model or a fetch failure goes straight to listener.onError.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

public final class KeyframesFetchListener implements Callback2 {
    public final String sessionId;
    public final PlayerCallback listener;
    public final String componentName;
    /**
     * Its hashCode is the drawableCache key, the same key createPlayer looks up.
     */
    public final ShowreelAttributes cacheKey;
    public final String serializedIdentifiers;
    public final AndroidComponentContext context;
    public final String renderTag;
    public final WeakReference hostReference;
    public final KeyframesDrawableProvider owner;
    public final boolean enableBorder;

    public KeyframesFetchListener(KeyframesDrawableProvider owner, String sessionId, PlayerCallback listener, String componentName, ShowreelAttributes cacheKey, String serializedIdentifiers, AndroidComponentContext context, String renderTag, WeakReference hostReference, boolean enableBorder) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.listener = listener;
        this.componentName = componentName;
        this.cacheKey = cacheKey;
        this.serializedIdentifiers = serializedIdentifiers;
        this.context = context;
        this.renderTag = renderTag;
        this.hostReference = hostReference;
        this.enableBorder = enableBorder;
    }

    @Override
    public final void onSuccess(Object result) {
        RenderableModel model = (RenderableModel) result;
        // The start event is dispatched before the null check, so it is sent even when the model
        // turns out to be null.
        this.owner.eventLogger.dispatch(new StateChangeEvent(this.sessionId, "STATE_START_GENERATE_KEYFRAMES_DRAWABLE"));
        // A null result is treated as a failure and reported through onError, not through the
        // failure task.
        if (model == null) {
            NullPointerException err = new NullPointerException("ShowreelNativeRenderableModel is null");
            this.owner.eventLogger.dispatch(new StateFailureEvent(this.sessionId, "STATE_GENERATE_KEYFRAMES_DRAWABLE_FAILED", err));
            this.listener.onError(err);
            return;
        }
        this.owner.clock.now();
        PlayerCallback callback = this.listener;
        if (!callback.plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onFetchSuccess: Plugin is already unloaded.");
            ShowreelNativePlugin plugin = callback.plugin;
            plugin.loggingHelper.logEvent("isInitialized == false", "onFetchSuccess: Plugin is already unloaded", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
        } else {
            // Fetch-success is posted before parsing starts, so it goes to the main handler even
            // if parsing later fails.
            callback.plugin.mainHandler.post(new FetchSuccessTask(callback));
        }
        KeyframeAnimationDrawable composition;
        try {
            KeyframesDocument doc = KeyframesDrawableProvider.loadKeyframes(this.owner, this.componentName, this.cacheKey, model, this.serializedIdentifiers);
            KeyframesController controller = new KeyframesController(doc, model.fpsOverride);
            // The controller is cached before createDrawable runs, so a failed drawable build
            // still leaves the parsed controller for createPlayer's cache path.
            this.owner.drawableCache.put(this.cacheKey.hashCode(), controller);
            composition = KeyframesDrawableProvider.createDrawable(controller);
        } catch (KeyframesException err) {
            // A parse or build failure reaches the main handler through KeyframesFailureTask
            // instead of onError.
            this.owner.eventLogger.dispatch(new StateFailureEvent(this.sessionId, "STATE_GENERATE_KEYFRAMES_DRAWABLE_FAILED", err));
            PlayerCallback callback2 = this.listener;
            if (!callback2.plugin.isLoaded.get()) {
                Logger3.log("ShowreelNativeVideoPlugin", "onKeyframesDrawableCreateFailure: Plugin is already unloaded, skip this callback.");
                ShowreelNativePlugin plugin2 = callback2.plugin;
                plugin2.loggingHelper.logEvent(ThrowableFormatter.describe(err), "onKeyframesDrawableCreateFailure: Plugin is already unloaded, skip this callback", ShowreelLoggingHelper.getClientName(plugin2.clientName), "WARN", plugin2.showreelAttributes, plugin2.loggingIdentifiers);
            } else {
                callback2.plugin.mainHandler.post(new KeyframesFailureTask(callback2, err));
            }
            return;
        }
        // onDrawableReady is called on the thread running this callback, not posted to the main
        // handler.
        this.listener.onDrawableReady(composition);
        PlayerComponent component = new PlayerComponent(this.context.context);
        PlayerParams playerParams = this.context.playerParams;
        if (playerParams != null) {
            ((PlayerParams) component).viewportCache = playerParams.viewport;
        }
        // Component setup mirrors createPlayer, including the shared session reference and the
        // debug border, but the animation here is always non-null.
        component.errorRef = this.owner.currentSessionId;
        component.animation = composition;
        component.sourceUrl = this.renderTag;
        component.weakRef = this.hostReference;
        ComponentBorder border = null;
        if (this.enableBorder) {
            ComponentBorderBuilder borderBuilder = ComponentBorder.forContext(this.context);
            BorderEdge edge = BorderEdge.ALL;
            borderBuilder.setColor(edge, -9905532);
            borderBuilder.setWidth(edge, 2);
            border = borderBuilder.build();
        }
        ((PlayerParams) component).getBorderHolder().setBorder(border);
        PlayerCallback callback3 = this.listener;
        if (!callback3.plugin.isLoaded.get()) {
            Logger3.log("ShowreelNativeVideoPlugin", "onComponentCreated: Plugin is already unloaded, skip this callback.");
            ShowreelNativePlugin plugin3 = callback3.plugin;
            plugin3.loggingHelper.logEvent("isInitialized == false", "onComponentCreated: Plugin is already unloaded, skip this callback", ShowreelLoggingHelper.getClientName(plugin3.clientName), "WARN", plugin3.showreelAttributes, plugin3.loggingIdentifiers);
        } else {
            callback3.plugin.mainHandler.post(new ComponentCreatedTask(callback3, component));
        }
        // Ready is dispatched even when the plugin was unloaded and the component was dropped.
        this.owner.eventLogger.dispatch(new StateChangeEvent(this.sessionId, "STATE_KEYFRAMES_READY"));
    }

    @Override
    public final void onFailure(Throwable t) {
        // Fetch failures skip both the main handler and the loaded check; onError is called
        // directly on the callback thread.
        Logger3.logException("FbShowreelNativeComponentProviderImpl", "fetch fail", t);
        this.listener.onError(t);
    }
}
