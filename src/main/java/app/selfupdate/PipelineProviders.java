/*
 * Static accessors only: the registry is one object for the whole process, while each call makes a
 * new dispatcher or executor supplier.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/** The image pipeline's shared parts: its media source registry, its request dispatcher and its background executor. */
public final class PipelineProviders {
    private static final DrawableSourceRegistry REGISTRY = new DrawableSourceRegistry();

    private PipelineProviders() {
    }

    /**
     * The injector is ignored; every caller gets the same REGISTRY.
     */
    public static DrawableSourceRegistry getDrawableSourceRegistry(Injector injector) {
        return REGISTRY;
    }

    public static RequestDispatcher getRequestDispatcher(Injector injector) {
        return new RequestDispatcher(new LazyDependencies(injector));
    }

    public static ExecutorSupplier getExecutorSupplier(Injector injector) {
        // Wraps the executor registered under id 34305, the same id PlatformServices uses for its
        // background work.
        return new ExecutorSupplier((Executor) ServiceLocator.lookup(-1, 34305, injector));
    }
}
