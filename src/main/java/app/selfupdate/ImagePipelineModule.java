/*
 * Builds and caches the shared image pipeline objects: the experiment config, producer factory,
 * request factory and supplier, controller listener, caller-context observer, and the controller
 * holder that ties them together. Each getter checks a volatile static, then under a lock obtains
 * a ScopeContextPool scope, builds the object from the application injector and releases the scope
 * in finally. getControllerHolder pulls in the producer factory, listener, observer and config
 * through the other getters, so one call to it initializes most of the graph.
 */
package app.selfupdate;

import android.content.res.Resources;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.inject.InjectorModule;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.Iterator;
import java.util.Set;

@InjectorModule
/**
 * Provides the image pipeline singletons, each created lazily behind double-checked locking.
 */
public final class ImagePipelineModule extends AbstractInjectorModule {
    private static volatile FrescoControllerHolder frescoControllerHolder;
    public static volatile PrefetchController prefetchController;
    public static volatile ImageControllerListener producerSetHolder;
    public static volatile ImageRequestFactory requestFactory;
    public static volatile ProducerFactory producerFactory;
    private static volatile ImageRequestSupplier requestSupplier;
    /**
     * Monitor for getControllerListener only; every other getter locks on the Class object of the
     * type it builds.
     */
    public static final Object lock = new Object();
    public static volatile CallerContextObserver cacheListener;
    public static volatile ImagePipelineSettings pipelineSettings;
    /**
     * Shared by getProducerFactory, by the request factory in getRequestSupplier, and by
     * getControllerHolder; it is built with enabled set to true.
     */
    public static volatile ExperimentConfigBase experimentConfig;

    public static final CallerContextObserver getCallerContextObserver(Injector injector) {
        // The unlocked null check skips the lock once the value is published, and the volatile
        // field makes the fully built instance visible to other threads.
        if (cacheListener == null) {
            synchronized (CallerContextObserver.class) {
                // If obtain returns null, no instance is built and the field is left unset, so
                // this call returns whatever the field holds, possibly null.
                ScopeContextPool scope = ScopeContextPool.obtain(cacheListener, injector);
                if (scope != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        cacheListener = new CallerContextVerifier(applicationInjector);
                    } finally {
                        // Released in finally, so the scope is returned even when construction
                        // throws.
                        scope.release();
                    }
                }
            }
        }
        return cacheListener;
    }

    private static final ExperimentConfigBase getExperimentConfig(Injector injector) {
        if (experimentConfig == null) {
            synchronized (ExperimentConfigBase.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(experimentConfig, injector);
                if (scope != null) {
                    try {
                        // The enabled argument is true, so isExperimentEnabled can pass for this
                        // shared config, unlike the config built for the first holder in
                        // getControllerHolder.
                        experimentConfig = new ExperimentAwareConfig(ExperimentProvider.getExperimentGate(injector.getApplicationInjector()), true);
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        return experimentConfig;
    }

    public static final ProducerFactory getProducerFactory(Injector injector) {
        if (producerFactory == null) {
            synchronized (ProducerFactory.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(producerFactory, injector);
                if (scope != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        Resources resources = ContextHelper.getResources(applicationInjector);
                        DrawableSourceRegistry registry = PipelineProviders.getDrawableSourceRegistry(applicationInjector);
                        Set set = new SetProvider<>(applicationInjector, PluginBindingKeys.MEDIA_CHECKERS);
                        // Calling getExperimentConfig here takes the ExperimentConfigBase lock
                        // while the ProducerFactory lock is held.
                        ExperimentConfigBase config = getExperimentConfig(applicationInjector);
                        // Two fixed producers come first, followed by one per bound media checker
                        DrawableProducer[] drawableProducerArr = new DrawableProducer[set.size() + 2];
                        drawableProducerArr[0] = new ResourceDrawableProducer(resources, config);
                        DrawableSource defaultSource = DrawableSourceRegistry.getDefaultSource(registry);
                        drawableProducerArr[1] = new ConditionalDrawableProducer(defaultSource == null ? null : defaultSource.getMediaChecker(null));
                        Iterator it = set.iterator();
                        for (int i = 2; it.hasNext(); i++) {
                            drawableProducerArr[i] = new ConditionalDrawableProducer((MediaChecker) it.next());
                        }
                        producerFactory = new ProducerFactory(new CompositeDrawableProducer(drawableProducerArr));
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        return producerFactory;
    }

    public static final ImageRequestSupplier getRequestSupplier(Injector injector) {
        if (requestSupplier == null) {
            synchronized (ImageRequestSupplier.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(requestSupplier, injector);
                if (scope != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        RequestDispatcher dispatcher = PipelineProviders.getRequestDispatcher(applicationInjector);
                        // The request factory gets its own double-checked lock nested inside the
                        // supplier lock, so the supplier and any later reader of the public field
                        // share one factory instance.
                        if (requestFactory == null) {
                            synchronized (ImageRequestFactory.class) {
                                ScopeContextPool factoryScope = ScopeContextPool.obtain(requestFactory, applicationInjector);
                                if (factoryScope != null) {
                                    try {
                                        // The factory's rounding and request-level decisions come
                                        // from the shared experiment config.
                                        requestFactory = new ImageRequestFactory(getExperimentConfig(applicationInjector.getApplicationInjector()));
                                    } finally {
                                        factoryScope.release();
                                    }
                                }
                            }
                        }
                        requestSupplier = new ImageRequestSupplier(dispatcher, requestFactory);
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        return requestSupplier;
    }

    public static final ImageControllerListener getControllerListener(Injector injector) {
        if (producerSetHolder == null) {
            synchronized (lock) {
                ScopeContextPool scope = ScopeContextPool.obtain(producerSetHolder, injector);
                if (scope != null) {
                    try {
                        // Every controller listener plugin bound in the injector is added to one
                        // builder, and only the combined result is cached; the set's iteration
                        // order decides the add order.
                        Set set = new SetProvider<>(injector.getApplicationInjector(), PluginBindingKeys.CONTROLLER_LISTENERS);
                        ControllerListenerBuilder builder = new ControllerListenerBuilder();
                        Iterator it = set.iterator();
                        while (it.hasNext()) {
                            builder.add((ControllerListenerPlugin) it.next());
                        }
                        producerSetHolder = ControllerListeners.create(builder);
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        return producerSetHolder;
    }

    public static final FrescoControllerHolder getControllerHolder(Injector injector) {
        if (frescoControllerHolder == null) {
            synchronized (FrescoControllerHolder.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(frescoControllerHolder, injector);
                if (scope != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        DrawableSourceRegistry registry = PipelineProviders.getDrawableSourceRegistry(applicationInjector);
                        // While holding the FrescoControllerHolder lock, these calls may take the
                        // ProducerFactory, ExperimentConfigBase, listener and
                        // CallerContextObserver locks in turn, so other code should not hold those
                        // locks while calling this getter.
                        ProducerFactory factory = getProducerFactory(applicationInjector);
                        ImageControllerListener listener = getControllerListener(applicationInjector);
                        CallerContextObserver observer = getCallerContextObserver(applicationInjector);
                        ExperimentGate gate = ExperimentProvider.getExperimentGate(applicationInjector);
                        PerfLoggerProvider.getInstance(applicationInjector);
                        MobileConfigStore.getInstance(applicationInjector);
                        AnalyticsClientModule.getAnalyticsLogger(applicationInjector);
                        ExperimentConfigBase config = getExperimentConfig(applicationInjector);
                        ExecutorSupplier executorSupplier = PipelineProviders.getExecutorSupplier(applicationInjector);
                        LazyDependencies dependencies = new LazyDependencies(applicationInjector);
                        FbSharedPreferences prefsProvider = SharedPrefsProvider.getInstance(applicationInjector);
                        // One logging listener, driven by the debug overlay preference, is shared
                        // by both controllers.
                        ImageLoggingListener imageLoggingListener = new ImageLoggingListener(new DebugOverlaySetting(prefsProvider));
                        // Read once here; when it is on, both controllers are wrapped in
                        // ImageControllerWrapper before being stored back into their holders.
                        boolean wrapControllers = ((GatekeeperStore) gate).getBoolean(282424168482184L);
                        // The first holder gets a fresh config built with enabled false, so
                        // isExperimentEnabled is false for it, and it is given no drawable source
                        // registry.
                        DataSourceHolder dataSourceHolder = new DataSourceHolder(null, factory, observer, new ExperimentAwareConfig(gate, false), DefaultExecutorProvider.get(), executorSupplier.getExecutor(), listener, dependencies);
                        DefaultImageController controller = new DefaultImageController(dataSourceHolder, imageLoggingListener, ((GatekeeperStore) gate).getBoolean(282686157817509L));
                        // Holder and controller reference each other: the controller receives the
                        // holder at construction, and the holder's pipelineController is assigned
                        // only afterwards.
                        dataSourceHolder.pipelineController = wrapControllers ? new ImageControllerWrapper(controller) : controller;
                        // The second holder shares the factory, observer, listener, executors and
                        // dependencies with the first, but it uses the cached experiment config
                        // and also receives the registry.
                        DataSourceHolder dataSourceHolder2 = new DataSourceHolder(null, factory, observer, config, DefaultExecutorProvider.get(), executorSupplier.getExecutor(), listener, dependencies);
                        DefaultImageController controller2 = new DefaultImageController(dataSourceHolder2, imageLoggingListener, ((GatekeeperStore) gate).getBoolean(282686157817509L));
                        dataSourceHolder2.pipelineController = wrapControllers ? new ImageControllerWrapper(controller2) : controller2;
                        dataSourceHolder2.drawableSourceRegistry = registry;
                        frescoControllerHolder = new FrescoControllerHolder(dataSourceHolder, dataSourceHolder2, gate);
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        return frescoControllerHolder;
    }
}
