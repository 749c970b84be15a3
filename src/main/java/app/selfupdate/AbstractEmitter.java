/*
 * Base emitter whose lifecycle hooks (attach, detach, stop, fetch, input and data validity) test
 * the runtime subclass with instanceof and run that subclass's logic inline. The subclasses
 * handled are the single-fetch, wrapper, simple, CRF owner, stories tray, optimistic story and
 * optimistic bucket emitters. Results leave through emitResult, which hands them to the
 * EmitterHolder installed by setEmitter, either on its dispatch thread or by posting there.
 * WrapperEmitter forwards most hooks to the SingleFetchEmitter it wraps. onDetach clears the
 * per-attach flags that onAttach checks, so a later attach can start work again.
 */
package app.selfupdate;

import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphservice.interfaces.Summary;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AbstractEmitter {
    /**
     * Volatile so a holder installed by setEmitter on one thread is visible to emitResult called
     * on another.
     */
    private volatile EmitterHolder emitter;

    public void setEmitter(EmitterHolder emitterHolder) {
        this.emitter = emitterHolder;
    }

    /**
     * setEmitter must have been called first; with no holder, the dispatcher dereference throws
     * NullPointerException. The field is read once into a local so the thread check and the
     * delivery use the same holder even if setEmitter runs concurrently.
     */
    public final void emitResult(Object result) {
        EmitterHolder emitterHolder = this.emitter;
        TraceSections.begin("Emitter_emitResult");
        try {
            // On the dispatch thread the result is delivered synchronously. From any other thread
            // it is wrapped in an EmitResultTask and posted, so delivery always happens on the
            // dispatcher's thread. The trace section is closed in finally even if delivery throws.
            if (emitterHolder.dispatcher.isOnDispatchThread()) {
                EmitterHolder.deliver(emitterHolder, result);
            } else {
                emitterHolder.dispatcher.post(new EmitResultTask(emitterHolder, result), "Emitter_emitResult");
            }
        } finally {
            TraceSections.end();
        }
    }

    /**
     * Returns 1, 2 or 3. A type not matched below gets 1, and a wrapper reports its wrapped
     * emitter's answer. The CRF branch logs 3 as the invalid case and anything else as valid.
     */
    public final int getDataValidity() {
        if (!(this instanceof SingleFetchEmitter)) {
            if (!(this instanceof WrapperEmitter)) {
                if (!(this instanceof CRFOwner)) {
                    return 1;
                }
                CRFOwner owner = (CRFOwner) this;
                Tracer.A03("CSREmitter.getDataValidity");
                try {
                    int validity = 3;
                    int dataValidity;
                    AnalyticsLogger4.log(owner.analytics, "CSREmitter", "Invalid called");
                    // With no items in the data source the result is 3, whatever the last fetch
                    // was.
                    if (((ImmutableList) owner.dataSource.items.get()).isEmpty()) {
                        dataValidity = 3;
                    } else {
                        FetchEvent fetchEvent = (FetchEvent) owner.lastFetch.get();
                        dataValidity = 1;
                        if (owner.useCacheWindow) {
                            // Only type 3 fetches can expire, and a missing fetch event counts as
                            // not valid. Example: a timestamp of 1,000, a window of 5,000 ms and a
                            // clock reading of 7,000 give an age of 6,000, which exceeds the
                            // window, so the result is 3.
                            boolean fetchStillValid = fetchEvent != null && (fetchEvent.fetchType != 3 || ((Clock2) ServiceLocator.get(1, 33585, owner.context)).now() - fetchEvent.timestamp <= owner.cacheWindowMs);
                            if (!fetchStillValid) {
                                dataValidity = 3;
                            }
                        }
                    }
                    // Collapses the outcome to one of two values, 3 or 1, so this branch never
                    // returns 2.
                    if (dataValidity != 3) {
                        validity = 1;
                    }
                    owner.eventHub.logEvent(validity == 3 ? "CRF_EMITTER_INVALID_API_INVALID" : "CRF_EMITTER_INVALID_API_VALID");
                    return validity;
                } finally {
                    Tracer.A02();
                }
            }
            return ((WrapperEmitter) this).emitter.getDataValidity();
        }
        SingleFetchEmitter singleFetchEmitter = (SingleFetchEmitter) this;
        // A result in state 0 is invalid; a null result falls through to the later null test on
        // the same field.
        if (singleFetchEmitter.result != null && ((FetchResultError) singleFetchEmitter.result).state == 0) {
            return 3;
        }
        // A pending item marked not valid short-circuits to 1 before the stored result is examined
        // further.
        FetchItem fetchItem = singleFetchEmitter.pending;
        if (fetchItem != null && !fetchItem.valid) {
            return 1;
        }
        int dataValidity;
        FetchResult3 fetchResult3 = singleFetchEmitter.result;
        if (fetchResult3 == null) {
            dataValidity = 1;
        } else if (((FetchResultError) fetchResult3).state == 2 && ((FetchResultError) fetchResult3).isCacheValid()) {
            dataValidity = 3;
        } else {
            FetchKey fetchKey = SingleFetchEmitter.keyFor(singleFetchEmitter, singleFetchEmitter.config);
            // Validity is judged with the config resolved for type 2, unlike onFetch, which
            // resolves for types 0, 1 or 3.
            FetchConfig resolvedConfig = singleFetchEmitter.config.resolve(2, fetchKey);
            if (resolvedConfig.isDisabled()) {
                dataValidity = 1;
            } else if (((FetchResultError) fetchResult3).state == 2 && fetchResult3.result == null) {
                dataValidity = 3;
            } else {
                long now = ((Clock4) ServiceLocator.get(3, 5, singleFetchEmitter.context)).now();
                long maxStaleSeconds = resolvedConfig.maxStaleSeconds;
                boolean hasPayload = ((FetchResultError) fetchResult3).state == 2 && ((TimestampedResult) fetchResult3.result).payload != null;
                // Expired means the payload timestamp plus maxStaleSeconds in milliseconds is at
                // or before now. Example: a timestamp of 10,000 ms and a maxStaleSeconds of 60
                // give 70,000, so at a clock reading of 70,000 the payload is expired and the
                // result is 3.
                boolean expired = hasPayload && ((TimestampedResult) fetchResult3.result).timestampMs + (maxStaleSeconds * 1000) <= now;
                if (fetchResult3 != singleFetchEmitter.result || !expired) {
                    long maxAgeSeconds = resolvedConfig.maxAgeSeconds;
                    // The result is 2 only under ALLOW_STALE, once the timestamp plus
                    // maxAgeSeconds has passed. Example: a timestamp of 10,000 ms and a
                    // maxAgeSeconds of 30 give 40,000, which is at or before a clock reading of
                    // 50,000, so the result is 2. Without ALLOW_STALE the same data gives 1.
                    if (hasPayload && resolvedConfig.policy == CachePolicy.ALLOW_STALE && ((TimestampedResult) fetchResult3.result).timestampMs + (maxAgeSeconds * 1000) <= now) {
                        dataValidity = 2;
                    } else {
                        dataValidity = 1;
                    }
                } else {
                    dataValidity = 3;
                }
            }
        }
        // Any result of 3 resets the single-fetch emitter, so calling getDataValidity changes
        // state and is not a pure query.
        if (dataValidity == 3) {
            SingleFetchEmitter.reset(singleFetchEmitter);
        }
        return dataValidity;
    }

    public final void onAttach() {
        if (this instanceof SingleFetchEmitter) {
            SingleFetchEmitter singleFetchEmitter = (SingleFetchEmitter) this;
            // running is set on every attach. started is the once-per-attach guard, and onDetach
            // clears both.
            singleFetchEmitter.running = true;
            if (!singleFetchEmitter.started && !singleFetchEmitter.config.isDisabled()) {
                // A prefetching emitter proceeds only when the experiment flag is enabled. A
                // non-prefetching one skips that check.
                if (!singleFetchEmitter.prefetch || ((GatekeeperStore) ((ExperimentContext) ServiceLocator.get(5, 10483, singleFetchEmitter.context)).reader).isEnabled(2306133881581021627L)) {
                    // A non-prefetching emitter always starts here. A prefetching one starts only
                    // when its first item exists and is not type 3.
                    if (!singleFetchEmitter.prefetch || (!singleFetchEmitter.items.isEmpty() && singleFetchEmitter.items.get(0).type != 3)) {
                        singleFetchEmitter.started = true;
                        if (singleFetchEmitter.items.isEmpty()) {
                            ((RenderMarkerRegistry) ServiceLocator.get(10, 41173, singleFetchEmitter.context)).recordFetchTime(singleFetchEmitter.fetchSpec.renderKey, singleFetchEmitter.config, 0);
                        } else if (singleFetchEmitter.items.get(0).type == 3) {
                            ((RenderMarkerRegistry) ServiceLocator.get(10, 41173, singleFetchEmitter.context)).recordFetchTime(singleFetchEmitter.fetchSpec.renderKey, singleFetchEmitter.config, 3);
                        }
                    } else if (((GatekeeperStore) ((ExperimentContext) ServiceLocator.get(5, 10483, singleFetchEmitter.context)).reader).isEnabled(2306133881581021627L)) {
                        // This path handles a prefetching emitter with no items or a type 3 first
                        // item. It sends a fetch request built from the render marker's source id
                        // and the emitter's mode through the dispatcher's executor. started stays
                        // false, so a later attach re-evaluates. Nothing is sent when no marker is
                        // registered for the render key.
                        RenderMarker renderMarker = ((RenderMarkerRegistry) ServiceLocator.get(10, 41173, singleFetchEmitter.context)).getMarkerFor(singleFetchEmitter.fetchSpec.renderKey);
                        if (renderMarker != null) {
                            FetchDispatcher fetchDispatcher = (FetchDispatcher) ServiceLocator.get(11, 41169, singleFetchEmitter.context);
                            FetchRequestBuilder fetchRequestBuilder = new FetchRequestBuilder();
                            fetchRequestBuilder.sourceId = renderMarker.getSourceId();
                            fetchRequestBuilder.mode = singleFetchEmitter.mode;
                            FetchRequest fetchRequest = fetchRequestBuilder.build();
                            fetchDispatcher.executor.execute(new FetchRequestTask(fetchDispatcher, fetchRequest));
                        }
                    }
                }
            }
        } else if (this instanceof WrapperEmitter) {
            ((WrapperEmitter) this).emitter.onAttach();
        } else if (this instanceof SimpleEmitter) {
            ((SimpleEmitter) this).attached = true;
        } else if (this instanceof CRFOwner) {
            CRFOwner owner = (CRFOwner) this;
            Tracer.A03("CSREmitter.onAttach");
            try {
                // When the request carries a non-empty story id, the summary stored under that id
                // is copied into the summary cache on every attach, before the bootstrap guard
                // below.
                if (!Platform.stringIsNullOrEmpty(owner.request.getStoryId())) {
                    SummaryStore summaryStore = (SummaryStore) ServiceLocator.get(4, 33786, owner.context);
                    Summary summary = (Summary) summaryStore.summaries.get(owner.request.getStoryId());
                    ((SummaryCache) ServiceLocator.get(2, 8818, summaryStore.context)).store(summary);
                }
                // Bootstrap timing is recorded only on the first attach since the last detach, and
                // never when the request skips bootstrap. The timing is 0 when nothing was fetched
                // yet, or 3 when the latest pending fetch was a prefetch.
                if (!owner.attached && !owner.request.skipBootstrap) {
                    owner.attached = true;
                    if (owner.pendingFetches.isEmpty()) {
                        CsrEventHub csrEventHub = owner.eventHub;
                        CsrRequest csrRequest = owner.request;
                        CsrMarkerBinding csrMarkerBinding = csrEventHub.markerBinding;
                        ((RenderMarkerRegistry) ServiceLocator.get(0, 41173, csrMarkerBinding.scope)).recordFetchTime(csrMarkerBinding.key, csrRequest, 0);
                    } else {
                        // checkNotNull throws NullPointerException when no pending fetch passes
                        // the latest filter.
                        FetchEvent fetchEvent = ListUtils.findFirst(owner.pendingFetches, FetchEvent.LATEST_FILTER);
                        Preconditions.checkNotNull(fetchEvent);
                        if (fetchEvent.fetchType == 3) {
                            CsrEventHub csrEventHub2 = owner.eventHub;
                            CsrRequest csrRequest2 = owner.request;
                            CsrMarkerBinding csrMarkerBinding2 = csrEventHub2.markerBinding;
                            ((RenderMarkerRegistry) ServiceLocator.get(0, 41173, csrMarkerBinding2.scope)).recordFetchTime(csrMarkerBinding2.key, csrRequest2, 3);
                        }
                    }
                }
            } finally {
                Tracer.A02();
            }
        } else if (this instanceof StoriesTrayFetchConfigs) {
            StoriesTrayFetchConfigs storiesTrayFetchConfigs = (StoriesTrayFetchConfigs) this;
            StoriesTrayFetchController controller = (StoriesTrayFetchController) storiesTrayFetchConfigs.lazyProvider.get();
            FetchParams loadUiParams = new FetchParams("load_ui", 0, null, null, null);
            TrayStateObserver stateObserver = storiesTrayFetchConfigs.stateObserver;
            Tracer.A03("FetchControllerImpl.bindUi");
            try {
                Preconditions.checkNotNull(loadUiParams);
                Preconditions.checkNotNull(stateObserver);
                synchronized (controller.lock) {
                    // The hooks see the listener count from before this observer is added.
                    controller.hooks.onBindUi(controller, controller.listeners.size());
                    // The binding work runs only when add reports the observer as newly added, all
                    // under the controller lock.
                    if (controller.listeners.add(stateObserver)) {
                        StoriesTrayFetchController.logState(controller);
                        boolean isFreshEnough = StoriesTrayFetchController.isFreshEnough(controller, loadUiParams, controller.currentResult);
                        TrayCacheEntry currentResult = controller.currentResult;
                        boolean hasData = currentResult != null && currentResult.data != null;
                        // At most one of three cached-data notifications goes out, and only to the
                        // new observer, each in a one-element list. Fresh data gives MEMORY_FRESH.
                        // An ongoing fetch with no scheduled refresh gives MEMORY_TIMEOUT.
                        // Otherwise, existing data gives MEMORY_STALE.
                        if (isFreshEnough) {
                            ListenerList listenerList = new ListenerList<>();
                            listenerList.add(stateObserver);
                            StoriesTrayFetchController.postProcessAndNotifyDataChanged(controller, FetchReason.MEMORY_FRESH, listenerList);
                        } else if (controller.fetchState == TrayFetchState.SUBSCRIBED_AND_FETCHING && controller.scheduledRefresh == null) {
                            ListenerList listenerList = new ListenerList<>();
                            listenerList.add(stateObserver);
                            StoriesTrayFetchController.postProcessAndNotifyDataChanged(controller, FetchReason.MEMORY_TIMEOUT, listenerList);
                        } else if (controller.fetchState != TrayFetchState.SUBSCRIBED_AND_FETCHING && hasData) {
                            ListenerList listenerList = new ListenerList<>();
                            listenerList.add(stateObserver);
                            StoriesTrayFetchController.postProcessAndNotifyDataChanged(controller, FetchReason.MEMORY_STALE, listenerList);
                        }
                        // With data already present the controller only subscribes. Without data
                        // it fetches and subscribes using the load_ui params.
                        if (hasData) {
                            StoriesTrayFetchController.subscribe(controller);
                        } else {
                            StoriesTrayFetchController.fetchAndSubscribe(controller, loadUiParams, false, true);
                        }
                    }
                }
            } finally {
                Tracer.A02();
            }
        } else if (this instanceof OptimisticStoryEmitter) {
            // The emitter's task is enqueued on the story cache queue on attach, and onDetach
            // dequeues the same task.
            OptimisticStoryEmitter optimisticStoryEmitter = (OptimisticStoryEmitter) this;
            ((StoryCacheQueue) ServiceLocator.get(0, 41051, optimisticStoryEmitter.scopeState)).enqueue(optimisticStoryEmitter.task);
            ((StoryCacheManager) ServiceLocator.get(1, 41050, optimisticStoryEmitter.scopeState)).A05();
        } else if (this instanceof OptimisticBucketEmitter) {
            OptimisticBucketEmitter optimisticBucketEmitter = (OptimisticBucketEmitter) this;
            ((StoryCacheQueue) ServiceLocator.get(0, 41051, optimisticBucketEmitter.scopeState)).enqueue(optimisticBucketEmitter.task);
            ((StoryCacheManager) ServiceLocator.get(1, 41050, optimisticBucketEmitter.scopeState)).A05();
        }
    }

    public final void onDetach() {
        if (!(this instanceof SingleFetchEmitter)) {
            List pendingFetches;
            if (this instanceof WrapperEmitter) {
                ((WrapperEmitter) this).emitter.onDetach();
                return;
            } else if (this instanceof SimpleEmitter) {
                ((SimpleEmitter) this).attached = false;
                return;
            } else if (this instanceof CRFOwner) {
                CRFOwner owner = (CRFOwner) this;
                owner.attached = false;
                // Only the CRF branch falls through to the pendingFetches.clear call after this
                // chain. Every other branch returns first.
                pendingFetches = owner.pendingFetches;
            } else if (this instanceof StoriesTrayFetchConfigs) {
                StoriesTrayFetchConfigs storiesTrayFetchConfigs = (StoriesTrayFetchConfigs) this;
                StoriesTrayFetchController controller = (StoriesTrayFetchController) storiesTrayFetchConfigs.lazyProvider.get();
                TrayStateObserver stateObserver = storiesTrayFetchConfigs.stateObserver;
                Tracer.A03("FetchControllerImpl.unbindUi");
                try {
                    synchronized (controller.lock) {
                        StoriesTrayFetchController.logState(controller);
                        // A removed observer is also taken out of every pinned list held by the
                        // broadcaster, so it is not notified from those lists.
                        if (controller.listeners.remove(stateObserver)) {
                            ListenerBroadcaster broadcaster = controller.listenerBroadcaster;
                            synchronized (broadcaster.listeners) {
                                for (Object pinned : broadcaster.listeners.values()) {
                                    ((ListenerList) pinned).remove(stateObserver);
                                }
                            }
                            // When the last observer leaves, any unbind task the hooks hold is
                            // dequeued from the story cache queue.
                            if (controller.listeners.isEmpty()) {
                                TrayHooks hooks = controller.hooks;
                                Tracer.A03("BaseStoriesTrayFetchControllerHooks.onAfterUnbindLastUi");
                                try {
                                    TrayHookTask unbindTask = hooks.unbindTask;
                                    if (unbindTask != null) {
                                        ((StoryCacheQueue) ServiceLocator.get(5, 41051, hooks.context)).dequeue(unbindTask);
                                    }
                                } finally {
                                    Tracer.A02();
                                }
                            }
                        }
                        // Runs even when the observer was not bound. Once no listeners remain, the
                        // controller is set to IDLE and the fetcher is cancelled.
                        if (controller.listeners.isEmpty() && controller.fetchState != TrayFetchState.IDLE) {
                            Tracer.A03("graphQLUnsubscribe");
                            try {
                                if (controller.fetchState != TrayFetchState.IDLE) {
                                    controller.fetchState = TrayFetchState.IDLE;
                                }
                                ((GraphFetcher) ServiceLocator.get(0, 33811, controller.fetcherBundle.context)).cancel("StoriesFetcherImpl");
                            } finally {
                                Tracer.A02();
                            }
                        }
                    }
                } finally {
                    Tracer.A02();
                }
                return;
            } else if (this instanceof OptimisticStoryEmitter) {
                OptimisticStoryEmitter optimisticStoryEmitter = (OptimisticStoryEmitter) this;
                ((StoryCacheQueue) ServiceLocator.get(0, 41051, optimisticStoryEmitter.scopeState)).dequeue(optimisticStoryEmitter.task);
                return;
            } else if (this instanceof OptimisticBucketEmitter) {
                OptimisticBucketEmitter optimisticBucketEmitter = (OptimisticBucketEmitter) this;
                ((StoryCacheQueue) ServiceLocator.get(0, 41051, optimisticBucketEmitter.scopeState)).dequeue(optimisticBucketEmitter.task);
                ((ResourceReleaser) ServiceLocator.get(2, 33810, optimisticBucketEmitter.scopeState)).release();
                return;
            } else {
                return;
            }
            pendingFetches.clear();
            return;
        }
        SingleFetchEmitter singleFetchEmitter = (SingleFetchEmitter) this;
        // Clearing started and items lets the next onAttach start a fetch again.
        singleFetchEmitter.running = false;
        singleFetchEmitter.started = false;
        singleFetchEmitter.items.clear();
    }

    public void onStop() {
        // Only the CRF, wrapper and single-fetch emitters do work on stop. The single-fetch
        // emitter releases its resource, and the rest return immediately.
        if (!(this instanceof SingleFetchEmitter)) {
            if (!(this instanceof WrapperEmitter)) {
                if (!(this instanceof SimpleEmitter)) {
                    if (!(this instanceof CRFOwner)) {
                        if (!(this instanceof StoriesTrayFetchConfigs)) {
                            boolean z = this instanceof OptimisticStoryEmitter;
                            return;
                        }
                        return;
                    }
                    CRFOwner owner = (CRFOwner) this;
                    Tracer.A03("CSREmitter.onStop");
                    try {
                        owner.loader.tearDown();
                        // compareAndSet clears the shared reference only while it still points at
                        // this owner, so a newer owner that replaced it is left in place.
                        owner.ownerRef.reference.compareAndSet(owner, null);
                        owner.eventHub.logEvent("CRF_EMITTER_UNSUBSCRIBE");
                        StoryCacheRegistry cacheRegistry = (StoryCacheRegistry) ServiceLocator.get(5, 8473, owner.context);
                        // Removes this request's entry from the story cache registry. A missing
                        // entry is left alone.
                        if (cacheRegistry.entries.get(owner.request.key.id) != null) {
                            cacheRegistry.entries.remove(owner.request.key.id);
                        }
                        AnalyticsLogger4.log(owner.analytics, "CSREmitter", "onStop");
                        return;
                    } finally {
                        Tracer.A02();
                    }
                } else {
                    return;
                }
            } else {
                ((WrapperEmitter) this).emitter.onStop();
                return;
            }
        }
        ((ResourceReleaser) ServiceLocator.get(1, 33810, ((SingleFetchEmitter) this).context)).release();
    }

    public void onStart() {
    }

    /**
     * The fetch type is dispatched per subclass; the code uses 0, 1 and 3 and ignores other values
     * in most branches.
     */
    public void onFetch(int fetchType) {
        if (!(this instanceof SingleFetchEmitter)) {
            if (!(this instanceof WrapperEmitter)) {
                if (!(this instanceof SimpleEmitter)) {
                    if (!(this instanceof CRFOwner)) {
                        if (!(this instanceof StoriesTrayFetchConfigs)) {
                            // An unmatched type is cast to OptimisticBucketEmitter. A non-null
                            // bucket gets one viewer-started event per item and is then emitted,
                            // while a null bucket emits nothing. The optimistic story emitter
                            // instead runs an OptimisticStoryTask on an executor.
                            if (!(this instanceof OptimisticStoryEmitter)) {
                                OptimisticBucketEmitter optimisticBucketEmitter = (OptimisticBucketEmitter) this;
                                OptimisticBucket bucket = OptimisticBucketEmitter.buildBucket(optimisticBucketEmitter, null);
                                if (bucket != null) {
                                    Iterator it = ((ImmutableCollection) bucket.items).iterator();
                                    while (it.hasNext()) {
                                        ((StoryLogger) ServiceLocator.get(3, 16604, optimisticBucketEmitter.scopeState)).reportEvent(String.valueOf(it.next()), "OptimisticBucketEmitter", "optimistic_viewer_started", null);
                                    }
                                    optimisticBucketEmitter.emitResult(bucket);
                                    return;
                                }
                                return;
                            }
                            ((ExecutorService) ServiceLocator.get(2, 34272, ((OptimisticStoryEmitter) this).scopeState)).execute(new OptimisticStoryTask((OptimisticStoryEmitter) this));
                            return;
                        }
                        StoriesTrayFetchConfigs storiesTrayFetchConfigs = (StoriesTrayFetchConfigs) this;
                        // Tray fetch types: -1 and 2 do nothing, 0 refreshes with the load-UI
                        // params, 1 fetches and subscribes with the pull-to-refresh params under
                        // the lock, and 3 refreshes with the prefetch params.
                        if (fetchType != -1) {
                            if (fetchType != 0) {
                                if (fetchType == 1) {
                                    StoriesTrayFetchController controller = (StoriesTrayFetchController) storiesTrayFetchConfigs.lazyProvider.get();
                                    FetchParams refreshParams = storiesTrayFetchConfigs.pullToRefreshParams;
                                    Tracer.A03("FetchControllerImpl.pullToRefresh");
                                    try {
                                        Preconditions.checkNotNull(refreshParams);
                                        synchronized (controller.lock) {
                                            StoriesTrayFetchController.logState(controller);
                                            // The flags passed here are false and false, while
                                            // bindUi passes false and true.
                                            StoriesTrayFetchController.fetchAndSubscribe(controller, refreshParams, false, false);
                                        }
                                        Tracer.A02();
                                        return;
                                    } catch (Throwable th) {
                                        Tracer.A02();
                                        throw th;
                                    }
                                } else if (fetchType != 2 && fetchType == 3) {
                                    ((StoriesTrayFetchController) storiesTrayFetchConfigs.lazyProvider.get()).pullToRefresh(storiesTrayFetchConfigs.prefetchParams);
                                    return;
                                } else {
                                    return;
                                }
                            }
                            ((StoriesTrayFetchController) storiesTrayFetchConfigs.lazyProvider.get()).pullToRefresh(storiesTrayFetchConfigs.loadUiParams);
                            return;
                        }
                        return;
                    }
                    CRFOwner owner = (CRFOwner) this;
                    Tracer.A03("CSREmitter.onFetch");
                    try {
                        AnalyticsLogger4.logWithValue(owner.analytics, "CSREmitter", "onFetch", "FetchType", fetchType);
                        // Every CRF fetch, whatever its type, becomes the last fetch read by
                        // getDataValidity and is appended to the pending fetches read by onAttach.
                        FetchEvent fetchEvent = new FetchEvent(fetchType, ((Clock3) ServiceLocator.get(2, 7, owner.context)).now(), ((Clock2) ServiceLocator.get(1, 33585, owner.context)).now());
                        owner.lastFetch.set(fetchEvent);
                        owner.pendingFetches.add(fetchEvent);
                        // Type 0 does a normal head load. Type 1 does a pull-to-refresh head load
                        // and starts the pull handler. Type 3 goes through the prefetch window
                        // check, and other types skip loading.
                        if (fetchType != 0) {
                            if (fetchType != 1) {
                                if (fetchType == 3) {
                                    final HeadPrefetchHelper prefetchHelper = owner.prefetcher;
                                    CsrRequest request = owner.request;
                                    String requestId = request.key.id;
                                    long windowSeconds = request.windowSeconds;
                                    long lastFetchMs = prefetchHelper.prefStore.getLong((PrefKey2) ((PrefKeyBuilder) HeadPrefetchHelper.configSource).lookup(requestId), 0L);
                                    // A network prefetch runs only when the elapsed seconds exceed
                                    // the window, and a missing stored time counts as 0. Example:
                                    // a window of 300 s, a stored time of 1,000,000 ms and a clock
                                    // reading of 1,400,000 ms give 400 s, which exceeds 300, so a
                                    // network prefetch runs.
                                    if (TimeUnit.MILLISECONDS.toSeconds(((Clock2) ServiceLocator.get(0, 33585, prefetchHelper.context)).now() - lastFetchMs) > windowSeconds) {
                                        owner.eventHub.logEvent("CRF_PREFETCH_HEAD_FETCH");
                                        StoryDataLoader loader = owner.loader;
                                        Tracer.A03("CSRDataLoaderImpl.doPrefetch");
                                        try {
                                            loader.logger.log("CSRDataLoaderImpl", "doPrefetch called (network stories)");
                                            // The clear message is sent before the prefetch
                                            // message so that it is queued ahead of it.
                                            loader.handler.sendMessage(StoryDataLoader.newMessage(new ClearEvent(-1)));
                                            loader.handler.sendMessage(StoryDataLoader.newMessage(new PrefetchEvent()));
                                        } finally {
                                            Tracer.A02();
                                        }
                                    } else {
                                        // Within the window, no network prefetch runs. The fetch
                                        // event is marked deferred and a preload is done instead.
                                        fetchEvent.deferred = true;
                                        owner.eventHub.logEvent("CRF_PRELOAD_HEAD_FETCH");
                                        owner.loader.doPreload();
                                    }
                                }
                            } else {
                                owner.eventHub.logEvent("CRF_REFRESH_HEAD_FETCH");
                                owner.loader.doHeadLoad(FetchCause.PULL_TO_REFRESH);
                                owner.refresher.pullHandler.start();
                            }
                        } else {
                            owner.eventHub.logEvent("CRF_NORMAL_HEAD_FETCH");
                            owner.loader.doHeadLoad(FetchCause.NORMAL_FETCH);
                        }
                        // The current items are dispatched after every fetch type, including
                        // unrecognised ones, unless an earlier step throws.
                        owner.dispatchItems((ImmutableList) owner.dataSource.items.get(), 1, LoaderStats.DEFAULT);
                        return;
                    } finally {
                        Tracer.A02();
                    }
                } else {
                    SimpleEmitter simpleEmitter = (SimpleEmitter) this;
                    // A simple emitter re-emits its stored value only for fetch type 1.
                    if (fetchType == 1) {
                        simpleEmitter.emitResult(simpleEmitter.value.get());
                        return;
                    }
                    return;
                }
            } else {
                ((WrapperEmitter) this).emitter.onFetch(fetchType);
                return;
            }
        }
        SingleFetchEmitter singleFetchEmitter = (SingleFetchEmitter) this;
        FetchConfig fetchConfig = singleFetchEmitter.config;
        FetchKey fetchKey = SingleFetchEmitter.keyFor(singleFetchEmitter, fetchConfig);
        FetchConfig resolvedConfig = null;
        // The config is resolved and stored for types 0, 1 and 3 only. Any other type, such as 2,
        // leaves it null and hits the exception below.
        if (fetchType == 0) {
            resolvedConfig = fetchConfig.resolve(0, fetchKey);
            SingleFetchEmitter.storeConfig(singleFetchEmitter, 0, resolvedConfig);
        } else if (fetchType == 1) {
            // A missing result or one in state 0 is fetched with the type 0 config even when
            // type 1 was asked for.
            if (singleFetchEmitter.result != null && ((FetchResultError) singleFetchEmitter.result).state != 0) {
                resolvedConfig = fetchConfig.resolve(1, fetchKey);
                SingleFetchEmitter.storeConfig(singleFetchEmitter, 1, resolvedConfig);
            } else {
                resolvedConfig = fetchConfig.resolve(0, fetchKey);
                SingleFetchEmitter.storeConfig(singleFetchEmitter, 0, resolvedConfig);
            }
        } else if (fetchType == 3) {
            resolvedConfig = fetchConfig.resolve(3, fetchKey);
            SingleFetchEmitter.storeConfig(singleFetchEmitter, 3, resolvedConfig);
        }
        // Example: onFetch(2) on a single-fetch emitter throws IllegalStateException with the
        // fetch type in the message.
        if (resolvedConfig == null) {
            throw new IllegalStateException(StringFormatUtil.format("Config is null for fetchType: ", fetchType));
        } else if (resolvedConfig.isDisabled()) {
            // With the resolved config disabled, the result is replaced by one without a result
            // that links the previous result, and it is published.
            singleFetchEmitter.result = FetchResult3.withoutResult(null, null, singleFetchEmitter.result);
            SingleFetchEmitter.publish(singleFetchEmitter, singleFetchEmitter.result);
        } else {
            if (!resolvedConfig.isDisabled()) {
                FetchResult3 fetchResult3 = singleFetchEmitter.result;
                FetchResultInfo fetchResultInfo = singleFetchEmitter.resultInfo;
                Throwable previousError = null;
                Object previousValue = fetchResult3 == null ? null : fetchResult3.result;
                if (fetchResult3 != null) {
                    previousError = ((FetchResultError) fetchResult3).cause;
                }
                // Otherwise a state 1 result is built that keeps the previous value, error, source
                // and info, and records this fetch type and the prior result. It is published in
                // the next step.
                singleFetchEmitter.result = new FetchResult3(previousValue, previousError, 1, fetchResult3 == null ? FetchSource.NONE : fetchResult3.source, fetchResultInfo, null, fetchResult3.requestedAt, fetchType, fetchResult3);
            }
            SingleFetchEmitter.publish(singleFetchEmitter, singleFetchEmitter.result);
        }
    }

    /**
     * A single-fetch emitter casts the input to FetchConfig, so input of another type throws
     * ClassCastException. Unmatched types ignore the input.
     */
    public void setInput(Object input) {
        if (!(this instanceof SingleFetchEmitter)) {
            if (!(this instanceof WrapperEmitter)) {
                if (!(this instanceof SimpleEmitter)) {
                    if (!(this instanceof CRFOwner)) {
                        return;
                    }
                    CRFOwner owner = (CRFOwner) this;
                    // Replacing the CRF request immediately starts a type 0 fetch with it.
                    owner.request = (CsrRequest) input;
                    owner.onFetch(0);
                    return;
                }
                SimpleEmitter simpleEmitter = (SimpleEmitter) this;
                // The value is stored before it is emitted, so a later type 1 fetch re-emits the
                // same value.
                simpleEmitter.value.set(input);
                simpleEmitter.emitResult(input);
                return;
            }
            WrapperEmitter wrapper = (WrapperEmitter) this;
            FetchConfig config = (FetchConfig) input;
            SingleFetchEmitter wrapped = wrapper.emitter;
            // A ParamsFetchConfig gets a BoundFetchOperation built from its store key, ttl,
            // staleness, source and bucket, and any other config gets a no-op operation. The
            // operation is replaced before setConfig is called on the wrapped emitter.
            wrapped.operation = config instanceof ParamsFetchConfig ? new BoundFetchOperation((BadgeCountStore) ServiceLocator.get(0, 8523, wrapper.scopeState), (FetchService) ServiceLocator.get(1, 33651, wrapper.scopeState), ((ParamsFetchConfig) config).storeKey, ((ParamsFetchConfig) config).ttl, ((ParamsFetchConfig) config).staleness, ((ParamsFetchConfig) config).source, ((ParamsFetchConfig) config).bucket) : new NoopFetchOperation();
            wrapped.setConfig(config);
            return;
        }
        ((SingleFetchEmitter) this).setConfig((FetchConfig) input);
    }
}
