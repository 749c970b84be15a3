/*
 * Supplies the animated player component for a session, either from a small cache of parsed
 * keyframes controllers or by fetching a renderable model asynchronously. createPlayer is the
 * entry point. It records the session id in currentSessionId, an AtomicReference shared by every
 * component it builds, and tries the cache keyed by the attributes' hash code. On a miss it starts
 * a fetch whose result KeyframesFetchListener turns into a drawable via loadKeyframes and
 * createDrawable. loadKeyframes parses the model's document bytes and swaps in the model's images,
 * and createDrawable builds the composition from a parsed document. Only the latest fetch stays
 * pending, and release cancels it.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.inject.ContextScoped;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.components.ShowreelNativeComponentUtils;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

@ContextScoped
public final class KeyframesDrawableProvider implements ShowreelNativeController {
    /**
     * Maps attrs.hashCode() to a KeyframesController. It is created with max size 2, and Android's
     * LruCache counts each entry as one by default, so it keeps the two most recently used
     * controllers. KeyframesFetchListener writes to it as well.
     */
    public final LruCache drawableCache;
    private ScopeState scopedProvider;
    private final InjectProvider keyframesParserProvider;
    public final Clock3 clock;
    public final ServiceEventDispatcher eventLogger;
    private final AnalyticsLogger5 analyticsLogger;
    /**
     * Set to the newest session id on each createPlayer call. The same reference object is handed
     * to every component as errorRef, so all components see later updates.
     */
    public final AtomicReference currentSessionId;
    /**
     * Holds the future of the latest model fetch so that a newer fetch or release can cancel it.
     */
    private final AtomicReference pendingFetch;
    private final RenderableFetcher renderableFetcher;

    public static InjectionState sharedPool;

    /**
     * Builds a fresh drawable from a controller's already parsed document, so one cached
     * controller can yield a new drawable on each call. The document's asset must already be set
     * by loadKeyframes. A missing asset is recorded on the document and, like any
     * IllegalArgumentException thrown while building, comes out as a KeyframesException.
     */
    public static KeyframeAnimationDrawable createDrawable(KeyframesController controller) throws KeyframesException {
        try {
            KeyframesDocument doc = controller.document;
            AnimationAsset asset = doc.asset;
            if (asset == null) {
                IllegalArgumentException err = new IllegalArgumentException("Keyframes document is not initialized");
                KeyframesDocument.recordError(doc, err);
                throw err;
            }
            KeyframeAnimationDrawable composition;
            try {
                composition = KeyframesDocument.buildComposition(doc, asset, true);
                // The composition is also stored on the document, replacing any composition built
                // earlier from the same controller.
                doc.composition = composition;
            } catch (IllegalArgumentException err) {
                throw err;
            }
            Integer fpsOverride = controller.fpsOverride;
            // A null override leaves the frame rate the composition was built with.
            if (fpsOverride != null) {
                ((KeyframeAnimationDrawable) composition).setFrameRate(fpsOverride.intValue());
            }
            return (KeyframeAnimationDrawable) composition;
        } catch (IllegalArgumentException err2) {
            throw new KeyframesException("Create drawable failed", err2);
        }
    }

    /**
     * Parses the model's document bytes into a keyframes document and swaps in the model's images.
     * Any parse or replacement failure comes out as a KeyframesException. The byte stream wrapping
     * the model is closed in finally whether or not the load succeeded.
     */
    public static KeyframesDocument loadKeyframes(KeyframesDrawableProvider self, String keyframesName, ShowreelAttributes attrs, RenderableModel model, String loggingExtrasJson) throws KeyframesException {
        InputStream mutatedStream = null;
        try {
            mutatedStream = new ByteArrayInputStream(model.document);
            KeyframesDocumentBuilder builder = (KeyframesDocumentBuilder) self.keyframesParserProvider.get();
            builder.keyframesName = keyframesName;
            // Attributes that have no file name of their own fall back to a fixed default name.
            builder.fileName = attrs.keyframesFileName != null ? attrs.keyframesFileName : "ShowreelNativeFB4AFeed.kf";
            builder.inputStream = mutatedStream;
            try {
                ShowreelNativeComponentUtils.KeyframesLoggingExtras extras = new ShowreelNativeComponentUtils.KeyframesLoggingExtras(loggingExtrasJson, model.fpsOverride);
                // The extras carry the logging identifiers JSON and the model's fps override. If
                // serializing them fails, the document is built without extras instead of failing
                // the load.
                builder.extras = ((JsonDeserializer) JsonMapperHolder.get()).serialize(extras);
            } catch (JsonMappingException e) {
                // extras is left unset
            }
            KeyframesDocument doc = builder.build();
            try {
                // When the built document has no stream, one is opened from a packaged asset file
                // if a name is set, and otherwise from a raw resource id. With neither set, the
                // stream stays null and the check below throws.
                if (doc.inputStream == null) {
                    if (doc.assetFileName != null) {
                        doc.inputStream = (((Context) ServiceLocator.getService(0, 41298, doc.context)).getAssets()).open(doc.assetFileName);
                    } else if (doc.resourceId != null) {
                        doc.inputStream = ((Context) ServiceLocator.getService(0, 41298, doc.context)).getResources().openRawResource(doc.resourceId.intValue());
                    }
                }
                AnimationAsset asset = doc.asset;
                // Deserializing happens only when the document has no asset yet; an asset that is
                // already present is reused.
                if (asset == null) {
                    InputStream inputStream = doc.inputStream;
                    boolean noInputStream = inputStream == null;
                    if (noInputStream) {
                        UnsupportedOperationException err = new UnsupportedOperationException("Cannot deserialize null stream");
                        KeyframesDocument.recordError(doc, err);
                        throw err;
                    } else {
                        doc.asset = KeyframesDocument.deserialize(doc, inputStream);
                    }
                }
            } catch (IOException | InstantiationException | IllegalAccessException | UnsupportedOperationException | IndexOutOfBoundsException err4) {
                throw new KeyframesException("LoadAndDeserialize failed", err4);
            }
            AnimationAsset parsedAsset = doc.asset;
            // The index is built over the parsed asset before any bitmaps are appended, and its
            // layer entries are updated in place below.
            LayerIndex layerIndex = new LayerIndex(parsedAsset);
            // Each image replaces the bitmap of every layer carrying its tag
            for (Object item : (ImmutableCollection) model.images.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                try {
                    String uriSpec = (String) entry.getKey();
                    Bitmap replacementBitmap = (Bitmap) entry.getValue();
                    List<LayerInfo> layerInfos = layerIndex.tagIndex.findLayers(uriSpec);
                    // An image whose tag matches no layer fails the whole load instead of being
                    // skipped.
                    if (layerInfos != null && !layerInfos.isEmpty()) {
                        for (LayerInfo layerInfo : layerInfos) {
                            int bitmapIndex = layerInfo.bitmapIndex;
                            // Layers with a negative bitmap index have no bitmap to replace and
                            // are left as they are.
                            if (bitmapIndex >= 0) {
                                AnimationAsset logoAsset = layerInfo.asset;
                                if (logoAsset != null) {
                                    List layers = logoAsset.layers;
                                    if (layers != null) {
                                        Vector2 clonedPosition = ((LayerBitmap) layers.get(bitmapIndex)).position;
                                        // The position is copied into a new vector, so the new
                                        // bitmap does not share the old bitmap's position object.
                                        Vector2 pos = new Vector2(clonedPosition.x, clonedPosition.y);
                                        Bitmap bitmap = replacementBitmap;
                                        LayerBitmap layerBitmap = new LayerBitmap();
                                        layerBitmap.bitmap = bitmap;
                                        layerBitmap.position = pos;
                                        // The old bitmap stays in the list; the new one is
                                        // appended and the layer is pointed at it. Example: with
                                        // three bitmaps and bitmapIndex 1, the replacement lands
                                        // at index 3 and bitmapIndex becomes 3.
                                        layers.add(layerBitmap);
                                        layerInfo.bitmapIndex = layers.size() - 1;
                                    }
                                }
                            }
                        }
                    } else {
                        IllegalAccessException err = new IllegalAccessException(TextFormatter.format("no layers found for layer tag:", uriSpec));
                        throw err;
                    }
                } catch (IllegalAccessException err) {
                    KeyframesException wrapped = new KeyframesException("Mutate bitmap failed", err);
                    throw wrapped;
                }
            }
            return doc;
        } finally {
            if (mutatedStream != null) {
                try {
                    mutatedStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Returns a component at once. On a cache hit the drawable is built synchronously, passed to
     * listener.onDrawableReady and set on the component. Otherwise the component's animation is
     * null, and the drawable arrives later through KeyframesFetchListener, which builds its own
     * component.
     */
    @Override
    public final PlayerComponent createPlayer(String sessionId, AndroidComponentContext componentContext, String keyframesName, ShowreelAttributes attrs, ShowreelNativeLoggingIdentifiers loggingIds, String crossFadeTag, WeakReference hostRef, ShowreelPlayerStateLogger stateLogger, PlayerCallback listener, boolean debugBorder) {
        KeyframesController controller;
        // Set first so that the components built in this call, and any built later, share the
        // newest id.
        this.currentSessionId.set(sessionId);
        String loggingIdentifiersJson = null;
        try {
            loggingIdentifiersJson = ((JsonDeserializer) JsonMapperHolder.get()).serialize(loggingIds);
        } catch (JsonMappingException e) {
            // A serializing failure is only reported; the rest of the method runs with null
            // identifiers JSON.
            ShowreelErrorLogger.reportError(this.analyticsLogger, ThrowableFormatter.describe(e), "Serialize logging identifiers failed", keyframesName, "WARN", attrs, loggingIds, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.getService(0, 41299, this.scopedProvider)));
        }
        KeyframeAnimationDrawable drawable = null;
        LruCache lru = this.drawableCache;
        KeyframesController cachedController = (KeyframesController) lru.get(attrs.hashCode());
        controller = cachedController;
        // On a miss, a model the fetcher already holds is parsed and its controller cached for
        // later calls; a parse failure here is only reported.
        if (cachedController == null) {
            RenderableModel cachedModel = this.renderableFetcher.getCachedModel(sessionId, keyframesName, attrs, loggingIdentifiersJson);
            if (cachedModel != null) {
                try {
                    KeyframesDocument doc = KeyframesDrawableProvider.loadKeyframes(this, keyframesName, attrs, cachedModel, loggingIdentifiersJson);
                    this.drawableCache.put(attrs.hashCode(), new KeyframesController(doc, cachedModel.fpsOverride));
                } catch (KeyframesException e2) {
                    ShowreelErrorLogger.reportError(this.analyticsLogger, ThrowableFormatter.describe(e2), "Create KeyframesController from cache failed", keyframesName, "WARN", attrs, loggingIds, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.getService(0, 41299, this.scopedProvider)));
                }
            }
            controller = null;
        }
        if (controller != null) {
            try {
                this.clock.now();
                // If building from the cached controller fails, a cache-miss state is dispatched
                // and drawable stays null, so the fetch path below is taken.
                KeyframeAnimationDrawable kfDrawable = createDrawable(controller);
                this.clock.now();
                this.eventLogger.dispatch(new StateChangeEvent(sessionId, "STATE_ATTEMPT_GET_KEYFRAMES_DRAWABLE_FROM_CACHE"));
                drawable = kfDrawable;
            } catch (KeyframesException e3) {
                this.eventLogger.dispatch(new StateChangeEvent(sessionId, "STATE_GET_KEYFRAMES_DRAWABLE_FROM_CACHE_MISS"));
                ShowreelErrorLogger.reportError(this.analyticsLogger, ThrowableFormatter.describe(e3), "CreateKeyframesDrawableFailed with cached renderable model", keyframesName, "WARN", attrs, loggingIds, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.getService(0, 41299, this.scopedProvider)));
            }
        }
        if (drawable != null) {
            listener.onDrawableReady(drawable);
        } else {
            // The fetch-start notice is posted to the main handler only while the plugin is
            // loaded. An unloaded plugin gets a warning instead, but the fetch still starts.
            if (!listener.plugin.isLoaded.get()) {
                Logger3.log("ShowreelNativeVideoPlugin", "onFetchStart: Plugin is already unloaded.");
                ShowreelNativePlugin plugin = listener.plugin;
                plugin.loggingHelper.logEvent("isInitialized == false", "onFetchStart: Plugin is already unloaded", ShowreelLoggingHelper.getClientName(plugin.clientName), "WARN", plugin.showreelAttributes, plugin.loggingIdentifiers);
            } else {
                listener.plugin.mainHandler.post(new FetchStartTask(listener));
            }
            ListenableFuture fetchFuture = this.renderableFetcher.fetchModelAsync(sessionId, keyframesName, attrs, loggingIdentifiersJson, null);
            // Only the latest fetch stays pending; the previous one is cancelled
            ListenableFuture pendingTask = (ListenableFuture) this.pendingFetch.getAndSet(fetchFuture);
            if (pendingTask != null) {
                // cancel(false) does not interrupt a fetch that is already running.
                pendingTask.cancel(false);
            }
            this.clock.now();
            KeyframesFetchListener callback = new KeyframesFetchListener(this, sessionId, listener, keyframesName, attrs, loggingIdentifiersJson, componentContext, crossFadeTag, hostRef, debugBorder);
            // The callback runs on an executor taken from the service locator, not on the main
            // handler; KeyframesFetchListener posts its own main-thread tasks.
            FutureCallbacks2.addCallback(fetchFuture, callback, (ExecutorService) ServiceLocator.getService(1, 34274, this.scopedProvider));
        }
        PlayerComponent component = new PlayerComponent(componentContext.context);
        PlayerParams playerParams = componentContext.playerParams;
        // The viewport is copied only when the context carries player params.
        if (playerParams != null) {
            ((PlayerParams) component).viewportCache = playerParams.viewport;
        }
        // Each component gets the shared AtomicReference itself, not its current value.
        component.errorRef = this.currentSessionId;
        component.animation = drawable;
        component.sourceUrl = crossFadeTag;
        component.weakRef = hostRef;
        ComponentBorder b = null;
        // The border is 2 wide on every edge, and KeyframesFetchListener builds the same border
        // for its component.
        if (debugBorder) {
            ComponentBorderBuilder borderBuilder = ComponentBorder.forContext(componentContext);
            BorderEdge edge = BorderEdge.ALL;
            borderBuilder.setColor(edge, -9905532);
            borderBuilder.setWidth(edge, 2);
            b = borderBuilder.build();
        }
        ((PlayerParams) component).getBorderHolder().setBorder(b);
        component.thumbnailInfo = attrs;
        component.loggingIdentifiers = loggingIds;
        component.logger = stateLogger;
        // The ready state is dispatched here only on the cache path; on the fetch path
        // KeyframesFetchListener dispatches it after building the drawable.
        if (drawable != null) {
            this.eventLogger.dispatch(new StateChangeEvent(sessionId, "STATE_KEYFRAMES_READY"));
        }
        return component;
    }

    /**
     * Cancels the pending fetch and clears it. A second call with nothing pending does nothing.
     */
    @Override
    public final void release() {
        ListenableFuture future = (ListenableFuture) this.pendingFetch.getAndSet(null);
        if (future != null) {
            future.cancel(false);
        }
    }

    /** Made by the service provider from its injector, which is an application injector too. */
    public KeyframesDrawableProvider(Injector injector) {
        // The cast throws ClassCastException if the injector is not an AppInjector.
        this((AppInjector) injector);
    }

    public KeyframesDrawableProvider(AppInjector injector) {
        this.drawableCache = new LruCache(2);
        this.scopedProvider = new ScopeState(2, injector);
        RenderableFetcher rf = null;
        // Resolve the shared RenderableFetcher within the injector's scope
        synchronized (RenderableFetcher.class) {
            RenderableFetcher.injectionState = InjectionState.obtain(RenderableFetcher.injectionState);
            try {
                InjectionState state = RenderableFetcher.injectionState;
                // A new fetcher is built only when enter returns true; otherwise the instance
                // already stored in the state is reused.
                if (state.enter(injector)) {
                    AppInjector currentInjector = (AppInjector) RenderableFetcher.injectionState.getCurrentInjector();
                    RenderableFetcher.injectionState.instance = new RenderableFetcher(currentInjector);
                }
                rf = (RenderableFetcher) RenderableFetcher.injectionState.instance;
            } catch (Throwable th) {
                // release runs once on either path: here before rethrowing, or after the block on
                // success.
                RenderableFetcher.injectionState.release();
                throw th;
            }
            RenderableFetcher.injectionState.release();
        }
        this.renderableFetcher = rf;
        this.pendingFetch = new AtomicReference(null);
        this.currentSessionId = new AtomicReference();
        this.clock = ClockProvider.create(injector);
        // The builder provider is resolved now but is only called in loadKeyframes, once per load.
        this.keyframesParserProvider = ModuleBindingProvider.of(41392, injector);
        this.analyticsLogger = AnalyticsClientModule.getAnalyticsLogger(injector);
        this.eventLogger = ServiceEventDispatcher.create(injector);
    }
}
