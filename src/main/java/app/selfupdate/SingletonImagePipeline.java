/*
 * DataSourceHolder kept as one pipeline instance, built on a shared executor, with the drawable
 * source registry set after construction.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class SingletonImagePipeline extends DataSourceHolder {
    public static volatile SingletonImagePipeline instance;

    public SingletonImagePipeline(ProducerFactory producerFactory, DrawableSourceRegistry registry, ImageControllerListener imageControllerListener, LazyDependencies dependencies, PipelineCallbacks callbacks, ExecutorSupplier executorSupplier, CallerContextObserver observer, DebugDrawableFactory debugDrawableFactory) {
        super(producerFactory, observer, callbacks, SharedExecutorProvider.get(), executorSupplier.getExecutor(), imageControllerListener, dependencies, debugDrawableFactory);
        // The registry is not a superclass constructor argument, so it is assigned here after
        // super runs.
        this.drawableSourceRegistry = registry;
    }
}
